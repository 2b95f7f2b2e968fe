package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Event
import com.garlenor.searchlight.dto.EventFilterDto
import com.garlenor.searchlight.dto.EventFiterRequestDto
import com.garlenor.searchlight.dto.EventUpcomingListResponse
import com.garlenor.searchlight.dto.ExclusiveEventCount
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for the upcoming events list and its filter and sort options.
 */
interface EventUpcomingContract {
    interface Presenter : IBasePresenter<View> {
        fun loadExclusiveEventCount()

        fun loadUpcomingEvents(eventFiterRequestDto: EventFiterRequestDto, fromPullToRefresh: Boolean)

        fun loadFilteredEvents(eventFiterRequestDto: EventFiterRequestDto, fromPullToRefresh: Boolean)

        fun filterEventsByText(searchString: String, eventList: List<Event>)
    }

    /**
     * The source flags differ in sense. showUpcomingEvents and showUpcomingEventsForFilter take
     * fromCache, and showUpcomingEventsRetryError takes cachedResult, while
     * showUpcomingEventsError takes dataFromNet, the opposite meaning. Callers must pass the value
     * matching each parameter's name. Every EventFiterRequestDto argument and every response may
     * be null.
     */
    interface View : IBaseView {
        /**
         * Show filter dialog options for events
         *
         * @param filterOptions filter and sort options to show
         */
        fun showFilterOptions(filterOptions: EventFilterDto?)

        /**
         * Show upcoming events based on applying a filter
         *
         * @param filterRequestDto filter options for events
         */
        fun showRequestFilter(filterRequestDto: EventFiterRequestDto?)

        /**
         * Show upcoming events in the list
         *
         * @param upcomingEventListResponse network response data to show
         * @param refreshing                if the list is being refreshed
         * @param fromCache                 if the data came from cache
         */
        fun showUpcomingEvents(upcomingEventListResponse: EventUpcomingListResponse?, refreshing: Boolean, fromCache: Boolean)

        /**
         * Show upcoming events for an applied filter
         *
         * @param eventListResponse network response events to display
         * @param refreshing        is the list being refreshed?
         * @param fromCache         if the data came from cache
         * @param eventFilterDto    filter to apply to events list
         */
        fun showUpcomingEventsForFilter(eventListResponse: EventUpcomingListResponse?, refreshing: Boolean, fromCache: Boolean, eventFilterDto: EventFiterRequestDto?)

        /**
         * Display an event banner count / metadata
         *
         * @param exclusiveEventCount count to display
         */
        fun showExclusiveEventCount(exclusiveEventCount: ExclusiveEventCount?)

        /**
         * Display an error that occurred for an upcoming event
         *
         * @param cause        error cause
         * @param eventFilter  filter applied to data API call
         * @param refreshing   is the list refreshing?
         * @param dataFromNet  data came from network API call?
         */
        fun showUpcomingEventsError(cause: Exception?, eventFilter: EventFiterRequestDto?, refreshing: Boolean, dataFromNet: Boolean)

        /**
         * Update the event list for the display
         *
         * @param reverseOrder         if reversing items order for the list
         * @param eventFiterRequestDto filter request data included
         * @param data                 network response data included
         */
        fun updateUpcomingEvents(reverseOrder: Boolean, eventFiterRequestDto: EventFiterRequestDto?, data: EventUpcomingListResponse?)

        /**
         * Error displays for events list from API call
         *
         * @param cause        error cause
         * @param eventFilter  filter applied to API call
         * @param refresh      refreshing the list?
         * @param cachedResult data came from a cache?
         */
        fun showUpcomingEventsRetryError(cause: Exception?, eventFilter: EventFiterRequestDto?, refresh: Boolean, cachedResult: Boolean)

        /**
         * Show list of an upcoming event items
         *
         * @param eventList list of events to show
         */
        fun showUpcomingEventItems(eventList: ArrayList<Event>?)

        /**
         * Show or hide the loading state
         */
        fun setUpcomingLoading(isLoading: Boolean)
    }
}
