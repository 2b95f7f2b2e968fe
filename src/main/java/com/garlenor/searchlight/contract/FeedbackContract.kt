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
     * sending. enableSubmit has no counterpart that disables the button.
     */
    interface View : IBaseView {
        /**
         * Clear the feedback message
         */
        fun clearFeedbackInput()

        /**
         * Show feedback successfully sent message.
         */
        fun showFeedbackSent()

        /**
         * Hide the keyboard being used for feedback
         */
        fun hideKeyboard()

        /**
         * Show send feedback message form
         */
        fun showFeedbackForm()

        /**
         * Get the feedback message to send
         */
        val feedbackText: String?

        /**
         * Enable feedback submit button
         */
        fun enableSubmit()

        /**
         * Show a thank you message
         */
        fun showFeedbackThanks()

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
