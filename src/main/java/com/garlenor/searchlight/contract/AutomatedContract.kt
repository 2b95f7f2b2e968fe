/*
 * Declares a list of UserJob items. The view can replace the whole list, update or remove single
 * entries, toggle a map button, and show empty, error and failure states. The presenter handles
 * job clicks and deletions, searches with a nullable query, and page changes.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AutomatedContract {
    interface View : IBaseView {
        fun updateJobAt(userJob: UserJob, i: Int)

        fun removeJobAt(i: Int)

        fun showEmptyState()

        fun hideMapButton()

        fun showMapButton()

        fun showJobsError()

        fun showJobs(list: ArrayList<UserJob>)

        fun showNoJobs()

        fun clearJobs()

        fun showFeedbackError()

        fun showAcceptError()

        fun showJobsFailure()

    }

    interface Presenter : IBasePresenter<View> {
        fun onJobClicked(userJob: UserJob, i: Int)

        fun onJobDeleted(userJob: UserJob, i: Int)

        fun searchJobs(query: String?)

        fun onPageChanged(position: Int)

    }

}
