/*
 * Presenter behind the automated job details screen, combining network actions with synchronous
 * decisions. Each network action follows the same path: check isInternetConnected, show a loading
 * indicator, call a RestManager method on the io scheduler, observe it on the main thread, hand
 * the Disposable to addDisposable, and map success or Retrofit failure to view calls. The decision
 * methods read fields of ConfigurationBundle or UserJob and pick one of two view calls. inject
 * passes this presenter to the AppComponent, and the lateinit restManager and localStorageManager
 * fields must be set before any method that reads them.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AutomatedDetailsContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.CompanyInfoParent
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.utils.StringUtils

import io.reactivex.disposables.Disposable

import retrofit2.Response

class AutomatedDetailsPresenter(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<AutomatedDetailsContract.View>(),
        AutomatedDetailsContract.Presenter {

    lateinit var restManager: RestManager
    lateinit var localStorageManager: LocalStorageManager
    /**
     * showJobHistory runs on both success and error. hideConfigLoading runs only on error or when
     * companyObject is null; when a company is present, only showCompanyInfo follows.
     */
    override fun updateJobSchedule(id: Int, oppType: String, oppSubType: String) {
        if (isInternetConnected) {
            view?.showConfigLoading()

            restManager.getCompanyInfo(id, oppType, oppSubType)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<CompanyInfoParent>() {
                        override fun onValue(response: CompanyInfoParent) {
                            view?.showJobHistory()
                            if (response.companyObject == null) {
                                view?.hideConfigLoading()
                            } else {
                                // ?.let reads companyObject again and passes it to the view only
                                // if it is non-null.
                                response.companyObject?.let { view?.showCompanyInfo(it) }
                            }
                        }

                        override fun onRetrofitError(retrofitException: RetrofitException) {
                            view?.showJobHistory()
                            view?.hideConfigLoading()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * showJobStats is reached only when all three conditions hold: the bundle is a
     * company-research service, the stored user id contains "en" (case-sensitive), and userCountry
     * is not "CA". For example, id "user_en" with country "US" shows job stats, while the same id
     * with "CA" falls through. Every other case ends in showRunNow.
     */
    override fun applyConfiguration(configurationBundle: ConfigurationBundle) {
        if (configurationBundle.isCompanyResearchService) {

            if (localStorageManager.getUserId() != null) {
                val contains = localStorageManager.getUserId()!!.contains("en")
                if (contains && configurationBundle.userCountry != "CA") {
                    view?.showJobStats()
                    return
                }
            }
        }

        view?.showRunNow()
    }

    /**
     * Despite the name, this fetches the job's user connections with getUserJobConnections and
     * shows them with showContactList. A failure calls showJobLog.
     */
    override fun deleteJob(id: Int) {
        if (isInternetConnected) {
            view?.showProgress()

            restManager.getUserJobConnections(id)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<UserContact.List>() {
                        override fun onValue(response: UserContact.List) {
                            view?.hideProgress()
                            view?.showContactList(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showJobLog()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * This sends saveUserJob. The observer overrides onSuccess rather than onValue, so the
     * response body is not read. When offline, showJobSchedule is called after onNoConnection.
     */
    override fun resumeJob(id: Int) {
        if (isInternetConnected) {
            view?.showProgress()

            restManager.saveUserJob(id)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showJobResumeSuccess()
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showJobResumed()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
            view?.showJobSchedule()
        }
    }

    /**
     * Unlike the other requests, this one has no connectivity check and no progress indicator.
     * retry(1L) resubscribes once after an error, and both the final success and the final failure
     * are ignored.
     */
    override fun markJobViewed(id: Int) {

        restManager.clickUserJob(id)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .retry(1L)
                .subscribe(object : GarleNorServiceObserver<Void>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onSuccess() {}
                    override fun onRetrofitError(retrofitException: RetrofitException) {}
                })
    }

    /**
     * This sends archiveUserJob. Success calls showConfigSaved and failure calls showJobError.
     * When offline, showJobPaused is called after onNoConnection.
     */
    override fun loadJobDetails(id: Int) {
        if (isInternetConnected) {
            view?.showProgress()

            restManager.archiveUserJob(id)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Void>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showConfigSaved()
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showJobError()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
            view?.showJobPaused()
        }
    }

    /**
     * isKeyWordSearch alone decides between showScheduleEditor and showTargetPicker.
     */
    override fun saveConfiguration(configurationBundle: ConfigurationBundle) {
        if (configurationBundle.isKeyWordSearch) {
            view?.showScheduleEditor()
        } else {
            view?.showTargetPicker()
        }
    }

    /**
     * A null or empty jobDescription calls showJobDeleted. Otherwise the description is passed to
     * showJobMessage.
     */
    override fun pauseJob(userJobs: UserJob) {
        if (StringUtils.isNullOrEmpty(userJobs.jobDescription)) {
            view?.showJobDeleted()
        } else {
            view?.showJobMessage(userJobs.jobDescription)
        }
    }

    /**
     * showJobName needs lat/long to be available and a country other than "CN". A null userCountry
     * counts as not "CN", so a job with lat/long and no country also calls showJobName.
     */
    override fun renameJob(userJobs: UserJob, userCountry: String?) {
        if (userJobs.isLatLongAvailable && userCountry != "CN") {
            view?.showJobName()
        } else {
            view?.showJobStatus()
        }
    }

    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
