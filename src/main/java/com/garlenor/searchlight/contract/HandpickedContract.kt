package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract interface definition for handpicked opportunities (view and presenter roles)
 */
interface HandpickedContract {
    /**
     * Presenter interface to show handpicked opportunities and accepts data from a view
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Open a handpicked opportunity from the list
         *
         * @param opportunity data for the opportunity to open
         */
        fun openOpportunity(opportunity: HandpickedOpportunity, position: Int)

        /**
         * Remove a handpicked opportunity.
         *
         * @param opportunity handpicked opportunity to remove
         * @param position    position of the item in the list
         */
        fun removeOpportunity(opportunity: HandpickedOpportunity, position: Int)

        /**
         * Load the handpicked page of data
         *
         * @param pageNumber page number to load next
         */
        fun loadOpportunities(pageNumber: Int)
    }

    /**
     * View interface to access a handpicked opportunities data and actions from a presenter or controller
     */
    interface View : IBaseView {
        /**
         * Show empty opportunities list
         */
        fun showEmptyOpportunities()

        /**
         * Show progress when loading opportunities
         */
        fun showOpportunityLoading()

        /**
         * Show a list of opportunities
         *
         * @param opportunities list to show
         */
        fun showOpportunities(opportunities: ArrayList<HandpickedOpportunity>?)

        /**
         * Update opportunities in a range
         *
         * @param fromElement starting element index
         * @param size        number of items affected by the update.
         */
        fun showOpportunityRange(fromElement: Int, size: Int)

        /**
         * Turn off the loading view for list
         */
        fun hideOpportunityLoading()

        /**
         * Refresh the opportunity list.
         */
        fun showRefreshIndicator()

        /**
         * Show an error for opportunities list
         */
        fun showOpportunityError()

        /**
         * Show a message indicating that there are no more opportunities
         */
        fun showNoMoreOpportunities()

        /**
         * Scroll to a handpicked opportunity inside list
         */
        fun scrollToOpportunity(position: Int)

        /**
         * Show that an opportunity was added.
         */
        fun showOpportunityAdded()
    }
}
