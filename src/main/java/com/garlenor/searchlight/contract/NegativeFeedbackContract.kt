package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.FeedbackDto
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract MVP definitions for a negative feedback dialog view
 */
interface NegativeFeedbackContract {
    /**
     * Presenter to receive actions from the view(s) and model calls
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Submit a negative feedback
         *
         * @param feedbackArgument details required for feedback
         */
        fun submitNegativeFeedback(feedbackArgument: FeedbackDto)
    }

    /**
     * View to show feedback messages and dialog
     */
    interface View : IBaseView {
        /**
         * Enable or disable feedback submit button
         */
        fun setSubmitEnabled(enabled: Boolean)

        /**
         * Show negative feedback reasons view
         */
        fun showFeedbackReasons()

        /**
         * Show feedback successful submit message
         */
        fun showFeedbackSubmitted()

        /**
         * Close the feedback dialog
         */
        fun closeFeedbackDialog()
    }
}
