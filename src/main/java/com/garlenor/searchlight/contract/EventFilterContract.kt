package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.EventFiterRequestDto
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView

/**
 * Contract for the event filter dialog and the options it applies to event lists.
 */
interface EventFilterContract {
    /**
     * No methods beyond IBasePresenter.
     */
    interface Presenter : IBasePresenter<View> {
    }

    /**
     * selectedRadius is an Int but applyLocationFilter takes the radius as a Long. A value read
     * from the view therefore widens without loss when passed back, for example 25 becomes 25L.
     * applyDateFilter also takes its range as a Long. The filter request and the selected location
     * may be null.
     */
    interface View : IBaseView {
        /**
         * Clear any filters applied to event lists
         */
        fun clearFilters()

        /**
         * Show filter dialog with options
         */
        fun showFilterDialog()

        /**
         * Hide the filter dialog
         */
        fun hideFilterDialog()

        /**
         * Get the selected search radius
         */
        val selectedRadius: Int

        /**
         * Apply location filter, and filter events near the location
         *
         * @param geoCoordinates location for events order / filter
         * @param radius         radius search for events
         */
        fun applyLocationFilter(geoCoordinates: String?, radius: Long)

        /**
         * Reset any filters applied to the event list
         */
        fun resetFilters()

        /**
         * Apply the event filter request
         *
         * @param filterRequestDto event filter request parameters
         */
        fun applyFilterRequest(filterRequestDto: EventFiterRequestDto?)

        /**
         * Show a location selected in the list
         *
         * @param location location item to show
         */
        fun showSelectedLocation(location: PlacesAutoCompleteTextView.LocationResult?)

        /**
         * Apply a date range filter to the list
         *
         * @param dateFilter date range filter
         * @param dateRange range to apply
         */
        fun applyDateFilter(dateFilter: String?, dateRange: Long)

        /**
         * Show only free events in the list
         *
         * @param isFree true if filtering for free events only
         */
        fun setFreeEventsOnly(isFree: Boolean)

        /**
         * Hide the progress indicator for applying a filter
         */
        fun hideFilterProgress()

        /**
         * Show empty view for filter results
         */
        fun showNoFilterResults()

        /**
         * Notify that filter dialog was applied for events lists
         */
        fun notifyFiltersApplied()

        /**
         * Show online events only
         *
         * @param filterOnline true for online only
         */
        fun setOnlineOnly(filterOnline: Boolean)

        /**
         * Show virtual events only
         *
         * @param isVirtual true if filtering for virtual events only
         */
        fun setVirtualOnly(isVirtual: Boolean)

        /**
         * Sort events by the ID of option
         *
         * @return option selected to sort events by
         */
        val selectedSortOrder: Int
    }
}
