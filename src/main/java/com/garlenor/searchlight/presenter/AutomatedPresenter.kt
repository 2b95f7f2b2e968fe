/*
 * Handles the automated job list: loading pages, sending a job's feedback, saving a job and
 * showing or hiding the map button. Each request checks connectivity and shows progress, then runs
 * on the io scheduler with results delivered on the main thread. Its subscription is registered
 * through addDisposable so that detaching cancels it. Results update the view and the shared
 * AutomatedMapsJobData instance that the map presenter reads. inject must run before any request,
 * because mRestManager is lateinit and throws while unset.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AutomatedContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.AutomatedJobList
import com.garlenor.searchlight.dto.AutomatedMapsJobData
import com.garlenor.searchlight.dto.UserJob
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response

/***
 * Automated Job Presenter Class *
 **/
class AutomatedPresenter(private val mScheduler: BaseSchedulerProvider) : BasePresenter<AutomatedContract.View>(), AutomatedContract.Presenter {

    @Inject
    lateinit var mRestManager: RestManager

    fun inject(mAppComponent: AppComponent) = mAppComponent.inject(this)

    /***
     * Sends the job's feedback and removes the job on success. *
     */
    override fun onJobClicked(automatedFeedbackItem: UserJob, adapterPosition: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            // Only completion is acted on here: onComplete calls onSuccess, and onValue is left
            // empty, so any emitted Response is ignored.
            mRestManager.submitUserJobFeedback(automatedFeedbackItem.userJobId, automatedFeedbackItem.feedBack)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.removeJobAt(adapterPosition)
                            // The item is also dropped from the shared stored list, so the map
                            // screen no longer finds it there. remove drops the first element
                            // equal to the item, and nothing happens if no stored list exists.
                            AutomatedMapsJobData.getInstance().userJobList?.userJobs?.remove(automatedFeedbackItem)
                        }

                        // Every failure reaches this method, because the base onError wraps any
                        // non-RetrofitException with unexpectedError before passing it here.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showFeedbackError()
                        }

                        override fun onSubscribed(d: Disposable) = addDisposable(d)
                    })
        } else view?.onNoConnection()

    }

    /***
     * Accepts the job and updates it on success. *
     */
    override fun onJobDeleted(automatedItem: UserJob, adapterPosition: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.saveUserJob(automatedItem.userJobId)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            // Only the view row changes; the shared stored list is left as it was.
                            view?.updateJobAt(automatedItem, adapterPosition)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showAcceptError()
                        }

                        override fun onSubscribed(d: Disposable) = addDisposable(d)
                    })
        } else view?.onNoConnection()
    }

    override fun searchJobs(query: String?) {
        // The jobs map is not offered for "CN": its button is hidden there and shown for any other
        // value, including null.
        if (query == "CN") view?.hideMapButton() else view?.showMapButton()
    }

    /***
     * Loads a page of automated jobs. *
     */
    override fun onPageChanged(page: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getAutomatedJobs(page)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<AutomatedJobList>() {
                        override fun onValue(response: AutomatedJobList) {
                            view?.hideProgress()
                            // A null list shows the no-jobs state, while an empty list is still
                            // passed to showJobs.
                            if (response.userJobs === null) view?.showNoJobs()
                            else {
                                view?.showJobs(response.userJobs!!)
                                // The shared list is replaced only for page 1 or an empty page.
                                // For example, page 2 with ten jobs keeps page 1's stored
                                // response, while page 3 returning [] replaces it with that empty
                                // response.
                                if ((page == 1) || (response.userJobs?.isEmpty() == true)) AutomatedMapsJobData.getInstance().userJobList = response
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showJobsFailure()
                        }

                        override fun onSubscribed(d: Disposable) = addDisposable(d)
                    })
        } else view?.onNoConnection()
    }
}
