/*
 * Pairs an opportunity presenter that loads the list or one opportunity by ID with a view that
 * shows a count and IDs.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface OpportunityContract {
    interface Presenter : IBasePresenter<View> {
        fun loadOpportunityList()
        fun loadOpportunityDetails(opportunityId: Int)
    }

    interface View : IBaseView {
        fun showOpportunityCount(size: Int)
        /**
         * Neither the list nor its elements may be null, as the Kotlin types declare.
         */
        fun showOpportunityIds(ids: ArrayList<Int>)
    }
}
