/*
 * Fetches the user's registered events and presents them as titled sections. When the device is
 * online, the RestManager request runs on the IO scheduler, and results are handled on the main
 * thread. The subscription's Disposable is handed to addDisposable on BasePresenter. A non-empty
 * response becomes a list of HeaderWithEvents, with upcoming events before history, and its header
 * text comes from localStorageManager. localStorageManager is not injected here, so it must be
 * assigned before a non-empty response arrives, or reading the lateinit property throws.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.EventRegisteredContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.HeaderWithEvents
import com.garlenor.searchlight.dto.RegisteredEvents
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class EventRegisteredListPresenter internal constructor(scheduler: BaseSchedulerProvider) : BasePresenter<EventRegisteredContract.View>(), EventRegisteredContract.Presenter {

    @Inject
    internal lateinit var restManager: RestManager

    lateinit var localStorageManager: LocalStorageManager

    private val scheduler: BaseSchedulerProvider

    init {
        this.scheduler = scheduler
    }

    /**
     * When offline, only onNoConnection is called and no request is made. showSpinner is read only
     * on the error path.
     */
    override fun loadRegisteredEvents(showSpinner: Boolean, fromPullToRefresh: Boolean) {
        if (isInternetConnected) {
            if (mView != null) {
                mView?.showProgress()
            }
            restManager.getRegisteredEvents()
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : BasePresenter.GarleNorServiceObserver<RegisteredEvents>() {
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onValue(response: RegisteredEvents) {
                            if (mView != null) {
                                mView?.hideProgress()
                            }
                            // At least one of the two lists must be non-null and non-empty.
                            // Otherwise the view only gets setRefreshing, after progress has
                            // already been hidden above.
                            if ((response.registerdHistoryEvents != null && response.registerdHistoryEvents.size != 0) ||
                                    response.registerdEvents != null && response.registerdEvents.size != 0) {
                                val list = ArrayList<HeaderWithEvents>()

                                if (response.registerdEvents != null && response.registerdEvents.size != 0) {
                                    // Marks every upcoming event whose type id is 2 by changing
                                    // the response's own objects before they are wrapped.
                                    for (i in 0 until response.registerdEvents.size) {
                                        if (response.registerdEvents[i].eventTypeId == Integer.parseInt("2")) {
                                            response.registerdEvents[i].setFutureVirtualEvents(true)
                                        }
                                    }
                                    val headerWithEvents = HeaderWithEvents(localStorageManager.getStringAt(R.string.events_coming_up), response.registerdEvents)
                                    // The upcoming section carries marker 2 and the history
                                    // section carries marker 1.
                                    headerWithEvents.setIsUpcomingOrPast(2)
                                    list.add(headerWithEvents)
                                }
                                if (response.registerdHistoryEvents != null && response.registerdHistoryEvents.size != 0) {
                                    val headerWithEvents = HeaderWithEvents(localStorageManager.getStringAt(R.string.history), response.registerdHistoryEvents)
                                    headerWithEvents.setIsUpcomingOrPast(1)
                                    list.add(headerWithEvents)
                                }
                                if (mView != null) {
                                    // The two booleans report which sections exist. With history
                                    // only, the list holds one header and the flags are false,
                                    // true.
                                    mView?.showRegisteredEvents(list, response.registerdEvents != null && response.registerdEvents.size != 0, response.registerdHistoryEvents != null && response.registerdHistoryEvents.size != 0, fromPullToRefresh)
                                }
                            } else {
                                if (mView != null) {
                                    mView?.setRefreshing(fromPullToRefresh)
                                }
                            }
                        }

                        // Hides progress and resets refreshing before reporting the error, and
                        // forwards both showSpinner and fromPullToRefresh.
                        override fun onRetrofitError(t: RetrofitException) {
                            if (mView != null) {
                                mView?.hideProgress()
                                mView?.setRefreshing(fromPullToRefresh)
                                mView?.showRegisteredEventsError(t, showSpinner, fromPullToRefresh)
                            }
                        }
                    })
        } else {
            if (mView != null) {
                mView?.onNoConnection()
            }
        }
    }
}
