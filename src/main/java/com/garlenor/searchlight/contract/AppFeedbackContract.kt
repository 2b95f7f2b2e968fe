/*
 * Neither interface here extends the base types, so the presenter declares its own attachView,
 * start and onDetach calls before it sends a FeedbackDto.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.FeedbackDto

interface AppFeedbackContract {
    interface Presenter {
        fun attachView(view: View)

        fun start()

        fun onDetach()

        fun sendFeedback(dto: FeedbackDto)

    }

    interface View {

        fun setSubmitEnabled(enabled: Boolean)

        fun showError()

        fun showSuccess()

        fun showProgress()

        fun hideProgress()

    }
}
