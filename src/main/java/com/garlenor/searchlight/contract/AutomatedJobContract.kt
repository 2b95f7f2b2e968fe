/*
 * Declares a job view with loading, empty, content and failure states, and a presenter that loads
 * one job by Int id or refreshes jobs.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AutomatedJobContract {

    interface View : IBaseView {
        fun showJobLoading()

        fun showJobEmpty()

        fun showJobContent()

        fun showJobFailure()

    }

    interface Presenter : IBasePresenter<View> {
        fun loadJob(id: Int)

        fun refreshJobs()

    }

}
