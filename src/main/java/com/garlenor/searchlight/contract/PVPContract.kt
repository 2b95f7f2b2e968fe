package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.PVP
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface PVPContract {
    interface Presenter : IBasePresenter<View> {

        /**
         * Takes no argument, unlike the category presenters, which are told what to load.
         */
        fun loadPvp()
    }

    /**
     * The view type that PVPContract.Presenter is bound to; showPvp receives one PVP result.
     */
    interface View : IBaseView {
        fun showEmptyState()

        fun showPvp(result: PVP?)
    }
}
