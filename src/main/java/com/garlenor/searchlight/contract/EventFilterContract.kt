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
     * The start and end date filters take the date as a Long of epoch milliseconds. The filter
     * request and the selected location may be null.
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
         * Fill the start date of the filter
         *
         * @param startDate    start date as shown
         * @param startDateMillis start date in epoch milliseconds
         */
        fun applyStartDateFilter(startDate: String?, startDateMillis: Long)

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
         * Fill the end date of the filter
         *
         * @param endDate    end date as shown
         * @param endDateMillis end date in epoch milliseconds
         */
        fun applyEndDateFilter(endDate: String?, endDateMillis: Long)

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
