package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface EventListContract {
    interface Presenter : IBasePresenter<View> {
    }

    /**
     * The two flags are independent, so the list can be visible while still loading.
     */
    interface View : IBaseView {
        /**
         * Show, or hide, the list while loading status
         */
        fun updateListVisibility(isListVisible: Boolean, isLoading: Boolean)
    }
}
