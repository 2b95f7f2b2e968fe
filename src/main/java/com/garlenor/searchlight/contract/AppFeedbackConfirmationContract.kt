/*
 * Declares a confirmation view with confirmation, thanks and two-string message calls, and a
 * presenter that reacts to a Boolean rating change and submits feedback.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AppFeedbackConfirmationContract {

    interface View : IBaseView {
        fun showConfirmation()

        fun showThanks()

        fun showMessage(str1: String, str2: String)

    }

    interface Presenter : IBasePresenter<View> {
        fun onRatingChanged(b: Boolean)

        fun submitFeedback()

    }

}
