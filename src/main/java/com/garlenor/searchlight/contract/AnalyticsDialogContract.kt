/*
 * Pairs an analytics dialog view that has one display call with a presenter that adds nothing to
 * IBasePresenter.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AnalyticsDialogContract {

    interface View : IBaseView {
        fun showAnalytics()

    }

    interface Presenter : IBasePresenter<View>

}
