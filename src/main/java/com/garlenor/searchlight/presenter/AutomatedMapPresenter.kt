/*
 * Loads automated job pages for the map screen and recomputes the location of the stored job
 * list's address. Both methods check connectivity first. They run their work on the io scheduler
 * and deliver results on the main thread, and they register each subscription through
 * addDisposable so that onDetach cancels it. loadJob stores a non-empty result in the shared
 * AutomatedMapsJobData instance, and refreshJobs reads that list back, so refreshJobs shows
 * nothing until a list has been stored.
 */
package com.garlenor.searchlight.presenter

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AutomatedJobContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.AutomatedJobList
import com.garlenor.searchlight.dto.AutomatedMapsJobData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/***
 * Map Presenter class *
 **/
class AutomatedMapPresenter(private val mScheduler: BaseSchedulerProvider) : BasePresenter<AutomatedJobContract.View>(), AutomatedJobContract.Presenter {

    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var mContext: Context

    /**
     * Must run before loadJob or refreshJobs, because reading mRestManager or mContext while unset
     * throws.
     */
    fun inject(mAppComponent: AppComponent) = mAppComponent.inject(this)

    override fun loadJob(page: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getAutomatedJobs(page)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<AutomatedJobList>() {
                        // This overrides onError directly, which skips the base routing through
                        // onRetrofitError, so every failure shows the job-failure state.
                        override fun onError(e: Throwable) {
                            view?.hideProgress()
                            view?.showJobFailure()
                        }

                        override fun onValue(response: AutomatedJobList) {
                            view?.hideProgress()
                            // A null list and an empty one both end in showJobEmpty; userJobs = []
                            // passes the null check but fails the non-empty check.
                            if (response.userJobs === null) view?.showJobEmpty()
                            else {
                                if (!response.userJobs.isNullOrEmpty()) {
                                    AutomatedMapsJobData.getInstance().setCurrentLatLongNull()
                                    AutomatedMapsJobData.getInstance().setCurrentLatLongNull()
                                    AutomatedMapsJobData.getInstance().getCurrentUserPreferenceLatLong(response.address, view?.getActivity())
                                    // The whole response is kept, including its address, which
                                    // refreshJobs reads later.
                                    AutomatedMapsJobData.getInstance().userJobList = response
                                    view?.showJobLoading()
                                    view?.showJobContent()
                                } else view?.showJobEmpty()
                            }
                        }

                        override fun onSubscribed(d: Disposable) = addDisposable(d)
                    })
        } else view?.onNoConnection()
    }

    /**
     * Recalculates the location of the stored job list's address.
     */
    override fun refreshJobs() {
        if (isInternetConnected) {
            // With no stored list the method returns without any view call, not even showProgress.
            val automatedJobList = AutomatedMapsJobData.getInstance().userJobList
            if (automatedJobList != null) {
                view?.showProgress()
                if (automatedJobList.address.isNotEmpty()) {
                    // fromCallable runs calculateLatLong on the io thread. A thrown exception, or
                    // a null result that RxJava 2 turns into an error, reaches onError and shows
                    // the empty state.
                    Observable.fromCallable { AutomatedMapsJobData.getInstance().calculateLatLong(automatedJobList.address, mContext) }
                            .subscribeOn(mScheduler.ioScheduler)
                            .observeOn(mScheduler.mainThreadScheduler)
                            .subscribe(object : GarleNorServiceObserver<LatLng>() {

                                // onNext is overridden directly, so onValue is bypassed and the
                                // computed LatLng is not used here.
                                override fun onNext(t: LatLng) {
                                    view?.hideProgress()
                                    view?.showJobLoading()
                                }

                                override fun onError(e: Throwable) {
                                    view?.hideProgress()
                                    view?.showJobEmpty()
                                }

                                override fun onSubscribe(d: Disposable) = addDisposable(d)
                            })
                } else {
                    view?.hideProgress()
                    view?.showJobEmpty()
                }
            }
        } else view?.onNoConnection()
    }

}
