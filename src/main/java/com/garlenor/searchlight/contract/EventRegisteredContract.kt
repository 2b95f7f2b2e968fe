package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.HeaderWithEvents
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for the list of events the user has registered for.
 */
interface EventRegisteredContract {
    interface Presenter : IBasePresenter<View> {
        fun loadRegisteredEvents(showSpinner: Boolean, fromPullToRefresh: Boolean)
    }

    /**
     * The success and error callbacks both carry refresh and fromServer. This lets the view tell a
     * refresh or non-server result apart from a first load.
     */
    interface View : IBaseView {
        /**
         * Error displays for registered events
         *
         * @param cause      error cause
         * @param refresh    refreshing the screen?
         * @param fromServer data came from server?
         */
        fun showRegisteredEventsError(cause: Exception?, refresh: Boolean, fromServer: Boolean)

        /**
         * Display events for user
         *
         * @param items list of items to display
         */
        fun showRegisteredEvents(items: List<HeaderWithEvents?>?, refresh: Boolean, fromServer: Boolean, hasMore: Boolean)

        /**
         * Refresh the list
         */
        fun setRefreshing(refresh: Boolean)
    }
}
