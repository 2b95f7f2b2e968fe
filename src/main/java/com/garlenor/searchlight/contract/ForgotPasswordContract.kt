package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract definition for Forgot Password
 */
interface ForgotPasswordContract {
    /**
     * Presenter for Forgot Password
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Method to send reset password
         */
        fun sendPasswordReset()

        fun inject(mAppComponent: AppComponent)
    }

    /**
     * View for Forgot Password
     */
    interface View : IBaseView {
        /**
         * Show the user that the reset email has been sent
         *
         * @param email The email address to which the reset email has been sent
         */
        fun showResetEmailSent(email: String?)
    }
}
