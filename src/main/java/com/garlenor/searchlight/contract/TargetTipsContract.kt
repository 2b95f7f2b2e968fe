package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.TargetTips
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface TargetTipsContract {
    /**
     * targetId is a non-null Int, so callers need a resolved target before loading its tip.
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Load tip for a target
         *
         * @param targetId id for target
         */
        fun loadTargetTip(targetId: Int)
    }

    /**
     * The tip may be null. The empty state is a separate call, showTargetTipsEmpty.
     */
    interface View : IBaseView {
        /**
         * Hide the target tip for the target
         */
        fun hideTargetTip()

        /**
         * Show the tip for the target
         *
         * @param targetTips to show for target
         */
        fun showTargetTip(targetTips: TargetTips?)

        /**
         * Show target tips empty message
         */
        fun showTargetTipsEmpty()
    }
}
