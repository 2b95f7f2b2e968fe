package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.AppFeedback
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for the feedback form and its confirmation messages.
 */
interface FeedbackContract {
    interface Presenter : IBasePresenter<View> {
        fun submitFeedback(clearInput: Boolean, appFeedback: AppFeedback)
    }

    /**
     * feedbackText and feedbackSubject are nullable, so the presenter must check both before
     * sending.
     */
    interface View : IBaseView {
        /**
         * Disable the dialog's positive button
         */
        fun disablePositiveButton()

        /**
         * Enable the button that sends the feedback.
         */
        fun enableFeedbackSave()

        /**
         * Enable the dialog's positive button
         */
        fun enablePositiveButton()

        /**
         * Show feedback successfully sent message.
         */
        fun showFeedbackSent()

        /**
         * Get the feedback message to send
         */
        val feedbackText: String?

        /**
         * Hide the keyboard being used for feedback
         */
        fun hideKeyboard()

        /**
         * Disable the button that sends the feedback.
         */
        fun disableFeedbackSave()

        /**
         * Get the subject of the feedback message
         */
        val feedbackSubject: String?

        /**
         * Show dialog for feedback
         */
        fun showFeedbackDialog()
    }
}
