package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.dto.IdToken
import com.garlenor.searchlight.dto.LoginResponseBean
import com.garlenor.searchlight.dto.User
import com.garlenor.searchlight.dto.UserVerifyResponse
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract interface definitions for IBaseView and presenter for login, user verification and
 * configuration loading
 */
interface LoginContract {
    /**
     * Presenter for login screen
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Attempt to login
         */
        fun attemptLogin()

        /**
         * Login a user using their ID Token
         *
         * @param idToken user ID token
         */
        fun loginWithIdToken(idToken: IdToken)

        /**
         * Try to authenticate user with their email and password
         *
         * @param email    the user email
         * @param password the user password
         */
        fun loginWithEmail(email: String, password: String)

        /**
         * Try to register a user with their first, last, email and password
         *
         * @param firstName user given name
         * @param lastName  user surname
         * @param email     user email
         * @param password  password to login user
         */
        fun registerUser(firstName: String, lastName: String, email: String, password: String)

        /**
         * Check if the provided email is available
         *
         * @param email the user email address
         */
        fun checkEmailAvailability(email: String)

        /**
         * Save a new password for a user
         *
         * @param oldPassword existing password
         * @param newPassword new password to save
         */
        fun changePassword(oldPassword: String, newPassword: String)

        /**
         * Logout current user session
         */
        fun logout()

        /**
         * Refresh the access token for a session
         */
        fun refreshSession()

        /**
         * Load user profile
         */
        fun loadUserProfile()
        /**
         * This and continueAsGuest take no arguments, so any state they need must already be held
         * by the presenter.
         */
        fun skipLogin()
        fun continueAsGuest()

        /**
         * Verify user account
         */
        fun verifyAccount()

        /**
         * Resend the user verification
         */
        fun resendVerification()

        /**
         * Load a configuration data bundle
         */
        fun loadConfiguration()
        /**
         * Takes no provider argument, so the provider is not chosen through this call.
         */
        fun startSocialLogin()
    }

    /**
     * View for login screen
     */
    interface View : IBaseView {
        /**
         * Set the status of the login button
         *
         * @param enable enable button state
         */
        fun setLoginButtonEnabled(enable: Boolean)

        /**
         * Show the login screen
         */
        fun showLoginScreen()

        /**
         * Get the status of the remember me checkbox
         */
        fun isRememberMeChecked(): Boolean
        /**
         * Kept separate from clearLoginErrors, so the field and the error display are reset
         * independently.
         */
        fun clearPasswordField()

        /**
         * Show the login form for email login
         */
        fun showLoginForm()

        /**
         * Show an error for the user email.
         *
         * @param errorMessage message to show
         */
        fun showEmailError(errorMessage: String?)

        /**
         * Show a spinner or progress indicator while signing in a user
         */
        fun showSignInProgress()

        /**
         * Hide a spinner or progress indicator.
         */
        fun hideSignInProgress()
        /**
         * Nullable, so the presenter must handle a missing value before using it.
         */
        val emailText: String?

        /**
         * Show the container for forgotten password detail
         */
        fun showForgotPassword()
        /**
         * Non-null, so the view must always answer, with false when terms are not accepted.
         */
        val isTermsAccepted: Boolean

        /**
         * Apply the configuration
         */
        fun applyConfiguration(configuration: ConfigurationBundle?)

        /**
         * Receives the raw LoginResponseBean, which may be null.
         */
        fun onLoginResponse(loginResponse: LoginResponseBean?)

        /**
         * The profile may be null.
         */
        fun showUserProfile(userProfile: User?)
        fun showVerifyResult(verifyResponse: UserVerifyResponse?)
        /**
         * showAuthError and showNetworkLoginError below take the same type, so the presenter picks
         * the callback by the kind of failure.
         */
        fun showLoginError(error: RetrofitException?)
        /**
         * Receives the same nullable LoginResponseBean as onLoginResponse.
         */
        fun showLoginSuccess(response: LoginResponseBean?)
        fun showLoginMessage(message: String?)

        /**
         * Set the remember me checks on or off
         */
        fun setRememberMe(setRemember: Boolean)

        /**
         * Check the validity of the user email
         *
         * @return valid status of email
         */
        fun isEmailValid(): Boolean
        fun showVerifyError(retrofitException: RetrofitException?)
        /**
         * Takes a bare Int code instead of text, so turning the code into a message is left to the
         * view.
         */
        fun showLoginErrorCode(i: Int)
        /**
         * Resets what the error callbacks above have shown.
         */
        fun clearLoginErrors()
        /**
         * Configuration failures are reported apart from login failures, and the error may be
         * null.
         */
        fun showConfigurationError(error: RetrofitException?)
        fun showAuthError(error: RetrofitException?)
        fun showNetworkLoginError(error: RetrofitException?)
        fun showLoading()
        /**
         * The flag sets visibility. Masking text is done separately through transformPassword.
         */
        fun setPasswordVisible(visible: Boolean)
        fun showRegisterScreen()

        /**
         * Mask password transformation method
         */
        fun transformPassword(password: String?): String?
        fun showTermsDialog()

        /**
         * Show socially linked login options
         */
        fun showSocialLoginOptions()

        /**
         * Check if the user is currently logged in.
         *
         * @return logged in status
         */
        fun isLoggedIn(): Boolean
        /**
         * The name may be null.
         */
        fun showWelcomeMessage(name: String?)
        /**
         * No destination is passed, so the view decides where to go.
         */
        fun navigateAfterLogin()

        /**
         * Show the form for registration
         */
        fun showRegistrationForm()
    }
}
