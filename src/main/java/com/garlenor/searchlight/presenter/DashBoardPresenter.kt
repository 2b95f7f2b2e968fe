/*
 * Fills the dashboard screen by fetching each card's data through RestManager and passing each
 * result to a matching show method on the view. Every load method follows the same path: check
 * isInternetConnected, run the request on the io scheduler, deliver the result on the main-thread
 * scheduler, and hand the subscription's Disposable to addDisposable. All view calls go through
 * the nullable view reference, so they are skipped while view is null. mRestManager is a lateinit
 * field filled by inject, so inject must run before any load or cancel call, or reading the field
 * throws UninitializedPropertyAccessException.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.DashboardContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.CancelCallResponse
import com.garlenor.searchlight.dto.DashBoardAutomated
import com.garlenor.searchlight.dto.DashBoardCall
import com.garlenor.searchlight.dto.DashBoardCoachMessages
import com.garlenor.searchlight.dto.DashBoardEvent
import com.garlenor.searchlight.dto.DashBoardHandpicked
import com.garlenor.searchlight.dto.DashBoardTargets
import com.garlenor.searchlight.dto.DashBoardTrack
import com.garlenor.searchlight.dto.DashBoardTrendingContent
import com.garlenor.searchlight.dto.ProfileCompleted
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The scheduler provider comes in through the constructor rather than injection, and every chain
 * below takes both its ioScheduler and mainThreadScheduler from it, so the caller decides which
 * threads the requests use.
 */
class DashBoardPresenter(private val scheduler: BaseSchedulerProvider) :
    BasePresenter<DashboardContract.View>(), DashboardContract.Presenter {
    /**
     * Filled by inject through AppComponent; each request method reads it only after the
     * connectivity check passes, so an offline call never touches it.
     */
    @Inject
    lateinit var mRestManager: RestManager

    /**
     * Unlike the card loaders, this chain has no take(1). A failure passes the exception itself to
     * showLoadError instead of switching to a fixed dashboard state.
     */
    override fun loadProfileCompleted() {
        // When offline, no request is built at all; only the view is notified.
        if (isInternetConnected) {
            // subscribeOn moves the request to the io scheduler and observeOn moves onValue and
            // onRetrofitError back to the main-thread scheduler, where the view calls are made.
            mRestManager.getProfileCompleted()
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<ProfileCompleted>() {
                        override fun onValue(response: ProfileCompleted) {
                            view?.showProfileProgress(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.showLoadError(t)
                        }

                        // Each chain in this class passes its Disposable to addDisposable here, at
                        // subscription time, so a request still in flight can be disposed through
                        // the presenter.
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            // Offline profile loading calls only onNoConnection and sets no fallback dashboard
            // state.
            view?.onNoConnection()
        }
    }

    /**
     * take(1) forwards the first DashBoardAutomated and then completes the chain, so even a source
     * that emits several times updates the card once per call.
     */
    override fun loadAutomated() {
        if (isInternetConnected) {
            mRestManager.getDashBoardAutomated()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardAutomated>() {
                        override fun onValue(response: DashBoardAutomated) {
                            view?.showAutomatedCard(response)
                        }

                        // A network error and the offline branch both end in showDashboardRetry,
                        // so the screen looks the same whether the request failed or was never
                        // sent.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.showDashboardRetry()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            // The fallback state is set before onNoConnection, so whatever onNoConnection shows is
            // applied after it.
            view?.showDashboardRetry()
            view?.onNoConnection()
        }
    }

    /**
     * Same pattern as loadAutomated. Each card loader uses one fixed view call for both its error
     * and offline paths, here showDashboardLoading.
     */
    override fun loadCall() {
        if (isInternetConnected) {
            mRestManager.getDashBoardCalls()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardCall>() {
                        override fun onValue(response: DashBoardCall) {
                            view?.showCallCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.showDashboardLoading()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.showDashboardLoading()
            view?.onNoConnection()
        }
    }

    override fun loadCoachMessages() {
        if (isInternetConnected) {
            mRestManager.getDashBoardCoachMessages()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardCoachMessages>() {
                        override fun onValue(response: DashBoardCoachMessages) {
                            view?.showCoachMessagesCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            // For coach messages, both a failed and an offline load end in
                            // showDashboardError.
                            view?.showDashboardError()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.showDashboardError()
            view?.onNoConnection()
        }
    }

    override fun loadEvents() {
        if (isInternetConnected) {
            mRestManager.getDashBoardEvents()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardEvent>() {
                        override fun onValue(response: DashBoardEvent) {
                            view?.showEventCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            // A failed events request calls showDashboardContent, the same call
                            // its offline branch makes before onNoConnection.
                            view?.showDashboardContent()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.showDashboardContent()
            view?.onNoConnection()
        }
    }

    override fun loadHandpicked() {
        if (isInternetConnected) {
            mRestManager.getDashBoardHandpicked()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardHandpicked>() {
                        override fun onValue(response: DashBoardHandpicked) {
                            view?.showHandpickedCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            // For handpicked content, a failure only calls hideRefreshing and
                            // makes no change to the card itself.
                            view?.hideRefreshing()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.hideRefreshing()
            view?.onNoConnection()
        }
    }

    override fun loadTrendingContent() {
        if (isInternetConnected) {
            mRestManager.getTrendingContent()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardTrendingContent>() {
                        override fun onValue(response: DashBoardTrendingContent) {
                            view?.showTrendingCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideDashboardLoading()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.hideDashboardLoading()
            view?.onNoConnection()
        }
    }

    override fun loadTargets() {
        if (isInternetConnected) {
            mRestManager.getDashBoardTargets()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardTargets>() {
                        override fun onValue(response: DashBoardTargets) {
                            view?.showTargetsCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            // A failed or offline targets load calls showRefreshing.
                            view?.showRefreshing()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.showRefreshing()
            view?.onNoConnection()
        }
    }

    override fun loadTrack() {
        if (isInternetConnected) {
            mRestManager.getDashBoardTrack()
                    .take(1)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<DashBoardTrack>() {
                        override fun onValue(response: DashBoardTrack) {
                            view?.showTrackCard(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            // A failed track request calls showDashboardEmpty, which the offline
                            // branch also does before onNoConnection.
                            view?.showDashboardEmpty()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.showDashboardEmpty()
            view?.onNoConnection()
        }
    }

    /**
     * Only userCoachMeetingId is sent to the server. The whole DashBoardCall is captured by the
     * observer, so on failure showCallError receives the same object that was passed in.
     */
    override fun cancelCall(participantMeetingDTO: DashBoardCall) {
        if (isInternetConnected) {
            // Progress opens only after connectivity is confirmed. Both observer outcomes call
            // hideProgress before their own view call, so the dialog closes on success and on
            // error, and offline never opens it.
            view?.showProgress()
            mRestManager.cancelCall(participantMeetingDTO.userCoachMeetingId)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<CancelCallResponse>() {
                        override fun onValue(response: CancelCallResponse) {
                            view?.hideProgress()
                            view?.showCallCancelled(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            // The exception and the original call go back together, so the view
                            // has both the failure and the meeting it concerned.
                            view?.showCallError(t, participantMeetingDTO)
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * Must run before any other method of this presenter, since it is what fills mRestManager.
     */
    override fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }
}
