/*
 * Loads upcoming, filtered and exclusive-count event data from RestManager, and filters an event
 * list by text locally. Each network call subscribes on the IO scheduler, observes on the main
 * thread and registers its Disposable through addDisposable. loadUpcomingEvents and
 * loadFilteredEvents share the same success flow. Only filterEvents sends the request DTO to the
 * server; getUpcomingEvents takes no argument, so there the DTO is used only for its default flag
 * and for passing back to the view. The two loads also differ in the order of their final view
 * calls and in which error method they call.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.EventUpcomingContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Event
import com.garlenor.searchlight.dto.EventFiterRequestDto
import com.garlenor.searchlight.dto.EventUpcomingListResponse
import com.garlenor.searchlight.dto.ExclusiveEventCount
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

class EventUpcomingListPresenter(scheduler: BaseSchedulerProvider) : BasePresenter<EventUpcomingContract.View>(), EventUpcomingContract.Presenter {
    @Inject
    internal lateinit var restManager: RestManager

    private val schedulerProvider: BaseSchedulerProvider

    init {
        this.schedulerProvider = scheduler
    }

    /**
     * Makes no connectivity check and shows no progress. A failed request leaves the view
     * unchanged, because onRetrofitError is empty.
     */
    override fun loadExclusiveEventCount() {
        restManager.getExclusiveEventCount()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<ExclusiveEventCount>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(response: ExclusiveEventCount) {
                        if (mView != null) {
                            mView!!.showExclusiveEventCount(response)
                        }
                    }

                    override fun onRetrofitError(t: RetrofitException) {

                    }
                })
    }

    /**
     * When offline, only onNoConnection is called and no request is made.
     */
    override fun loadUpcomingEvents(eventFiterRequestDto: EventFiterRequestDto, fromPullToRefresh: Boolean) {
        if (isInternetConnected) {
            if (mView != null) {
                mView!!.showProgress()
            }
            restManager.getUpcomingEvents()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : BasePresenter.GarleNorServiceObserver<EventUpcomingListResponse>() {
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onValue(response: EventUpcomingListResponse) {
                            if (mView != null) {
                                mView!!.hideProgress()
                            }
                            // A non-empty list goes to showUpcomingEvents. A null or empty list
                            // triggers setUpcomingLoading and then showUpcomingEventsForFilter,
                            // which also receives the DTO.
                            if (response.upcomingEventList != null && response.upcomingEventList.size > 0) {
                                if (mView != null) {
                                    mView!!.showUpcomingEvents(response, eventFiterRequestDto.ismDefaultFilter(), fromPullToRefresh)
                                }
                            } else {
                                if (mView != null) {
                                    mView!!.setUpcomingLoading(eventFiterRequestDto.ismDefaultFilter())
                                }
                                if (mView != null) {
                                    mView!!.showUpcomingEventsForFilter(response, eventFiterRequestDto.ismDefaultFilter(), fromPullToRefresh, eventFiterRequestDto)
                                }
                            }
                            // Called with true on every successful response, whether or not the
                            // list was empty, and before the filter options are shown.
                            if (mView != null) {
                                mView!!.updateUpcomingEvents(true, eventFiterRequestDto, response)
                            }
                            // Filter options are pushed only when the response carries them, while
                            // the request filter is echoed back on every success.
                            if (response.eventFilterDto != null) {
                                if (mView != null) {
                                    mView!!.showFilterOptions(response.eventFilterDto)
                                }
                            }
                            if (mView != null) {
                                mView!!.showRequestFilter(eventFiterRequestDto)
                            }
                        }

                        // Reports through showUpcomingEventsError, unlike loadFilteredEvents,
                        // which uses the retry variant.
                        override fun onRetrofitError(t: RetrofitException) {
                            if (mView != null) {
                                mView!!.hideProgress()
                            }
                            if (mView != null) {
                                mView!!.showUpcomingEventsError(t, eventFiterRequestDto, eventFiterRequestDto.ismDefaultFilter(), fromPullToRefresh)
                            }
                        }
                    })
        } else {
            if (mView != null) {
                mView!!.onNoConnection()
            }
        }
    }

    /**
     * The DTO is sent to filterEvents, so the server receives the filter values that applyFilter
     * builds.
     */
    override fun loadFilteredEvents(eventFiterRequestDto: EventFiterRequestDto, fromPullToRefresh: Boolean) {
        if (isInternetConnected) {
            if (mView != null) {
                mView!!.showProgress()
            }
            restManager.filterEvents(eventFiterRequestDto)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : BasePresenter.GarleNorServiceObserver<EventUpcomingListResponse>() {
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onValue(response: EventUpcomingListResponse) {
                            if (mView != null) {
                                mView!!.hideProgress()
                            }

                            // Uses the same branching as loadUpcomingEvents: a non-empty list is
                            // shown directly, and a null or empty one goes through
                            // setUpcomingLoading and showUpcomingEventsForFilter.
                            if (response.upcomingEventList != null && response.upcomingEventList.size > 0) {
                                if (mView != null) {
                                    mView!!.showUpcomingEvents(response, eventFiterRequestDto.ismDefaultFilter(), fromPullToRefresh)
                                }
                            } else {
                                if (mView != null) {
                                    mView!!.setUpcomingLoading(eventFiterRequestDto.ismDefaultFilter())
                                }
                                if (mView != null) {
                                    mView!!.showUpcomingEventsForFilter(response, eventFiterRequestDto.ismDefaultFilter(), fromPullToRefresh, eventFiterRequestDto)
                                }
                            }
                            if (response.eventFilterDto != null) {
                                if (mView != null) {
                                    mView!!.showFilterOptions(response.eventFilterDto)
                                }
                            }
                            if (mView != null) {
                                mView!!.showRequestFilter(eventFiterRequestDto)
                            }
                            // Here updateUpcomingEvents runs last, after the filter options and
                            // the request filter, whereas loadUpcomingEvents calls it before them.
                            if (mView != null) {
                                mView!!.updateUpcomingEvents(true, eventFiterRequestDto, response)
                            }

                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            if (mView != null) {
                                mView!!.hideProgress()
                            }
                            if (mView != null) {
                                // Uses showUpcomingEventsRetryError, with the same arguments that
                                // the upcoming load passes to its own error method.
                                mView!!.showUpcomingEventsRetryError(t, eventFiterRequestDto, eventFiterRequestDto.ismDefaultFilter(), fromPullToRefresh)
                            }
                        }
                    })
        } else {
            if (mView != null) {
                mView!!.onNoConnection()
            }
        }
    }


    /**
     * Matches a case-insensitive substring, lowercasing both sides with the default locale. The
     * location is tested first, and the title only when the location misses, so each event is
     * added at most once and input order is kept. For example, "park" matches the location
     * "Central Park". An empty search string keeps every event that has a non-null location or
     * title. The result is sent to the view even when it is empty.
     */
    override fun filterEventsByText(searchString: String, eventList: List<Event>) {
        val filterEventList = ArrayList<Event>()

        for (event in eventList) {
            val location = event.eventLocation
            if (location != null && location.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                filterEventList.add(event)
            } else {
                // An event whose location is null or does not match, and whose title is null, is
                // skipped.
                val title = event.title ?: continue
                if (title.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    filterEventList.add(event)
                }
            }
        }
        if (mView != null) {
            mView!!.showUpcomingEventItems(filterEventList)
        }
    }


}
