/*
 * Presenter that drives a login screen's view through a set of operations: most start a request on
 * RestManager or RootChecker, run it on the IO scheduler, switch back to the main-thread scheduler
 * and report the outcome to the view through a GarleNorServiceObserver. Each observer hands the
 * Disposable it receives to addDisposable from BasePresenter. View calls go through a safe call on
 * getView(), so with no view attached they are skipped, while writes to LocalStorageManager in the
 * same callbacks still happen. changePassword replaces mConfigurationBundle, and loadUserProfile
 * later reads its isRootCheckEnabled flag.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.LoginContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.data.rootchecker.RootChecker
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.dto.IdToken
import com.garlenor.searchlight.dto.LoginResponseBean
import com.garlenor.searchlight.dto.User
import com.garlenor.searchlight.dto.UserVerifyResponse
import com.garlenor.searchlight.utils.LogUtils
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The scheduler is the only constructor input; every other collaborator arrives later through the
 * lateinit fields below.
 */
class LoginPresenter(private val scheduler: BaseSchedulerProvider) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * None of these fields is set in the constructor, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRestManager: RestManager
    lateinit var mLocalStorageManager: LocalStorageManager
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl
    lateinit var mRootChecker: RootChecker
    /**
     * Replaced on each successful changePassword response; on failure the previous bundle stays in
     * place.
     */
    lateinit var mConfigurationBundle: ConfigurationBundle

    /**
     * Progress is shown before the request and hidden in both the value and the error callback, so
     * every answer from the server clears it.
     */
    override fun loginWithEmail(email: String, password: String) {
        getView()?.showProgress()
        mRestManager.loginWithPassword(email, password)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<LoginResponseBean>() {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(response: LoginResponseBean) {
                        getView()?.hideProgress()
                        getView()?.showLoginSuccess(response)
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        getView()?.hideProgress()
                        // Only the codes "105" and "106" get a stored message shown as an email
                        // error; any other code, for example "104", passes the whole exception to
                        // showVerifyError.
                        if (t.getmError().errorCode.equals("105")) {
                            getView()?.showEmailError(mLocalStorageManager.getStringAt(R.string.five_unsuccessful_attempt))
                        } else if (t.getmError().errorCode.equals("106")) {
                            getView()?.showEmailError(mLocalStorageManager.getStringAt(R.string.user_locked_state))
                        } else
                            getView()?.showVerifyError(t)
                    }
                })
    }

    override fun checkEmailAvailability(email: String) {
        // Without a connection no request is sent and the push flag is left as it was; only
        // onNoConnection is called.
        if (isInternetConnected) {
            // Push is switched off for the duration of the request and switched back on in both
            // value branches; after a Retrofit error it stays false.
            mLocalStorageManager.setPushEnabled(false)
            getView()?.showProgress()
            mRestManager.verifyUser(email)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<UserVerifyResponse>() {
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onValue(response: UserVerifyResponse) {
                            getView()?.hideProgress()
                            // For SSO users the Cognito URL in the response is overwritten with
                            // the view's transformed value before the response is shown.
                            if (response.isSSOEnabledUser) {
                                mLocalStorageManager.setPushEnabled(true)
                                response.setmAwsCognitiUrl(resolveAwsCognitoUrl(response))
                                getView()?.showVerifyResult(response)
                            } else {
                                mLocalStorageManager.setPushEnabled(true)
                                getView()?.setLoginButtonEnabled(true)
                                getView()?.navigateAfterLogin()
                                getView()?.setRememberMe(true)
                                getView()?.showLoginErrorCode(R.string.sign_in)
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            getView()?.hideProgress()
                            getView()?.showNetworkLoginError(t)
                        }
                    })
        } else
            getView()?.onNoConnection()
    }

    /**
     * The user name is cleared first in every case. A valid email with remember-me checked leads
     * to the register screen, a valid email without it shows the password-field message, and an
     * invalid email does anything more only when isLoggedIn is true.
     */
    override fun logout() {
        mLocalStorageManager.clearUserName()
        if (getView()?.isEmailValid() == true) {
            if (getView()?.isRememberMeChecked() == true) {
                getView()?.showSignInProgress()
                getView()?.showLoading()
                getView()?.showRegisterScreen()
            } else {
                getView()?.clearLoginErrors()
                getView()?.showLoginMessage(mLocalStorageManager.getStringAt(R.string.password_field_error))
            }
        } else {
            if (getView()?.isLoggedIn() == true) {
                mLocalStorageManager.clearUserName()
                getView()?.showLoading()
                getView()?.showSignInProgress()
                getView()?.showRegistrationForm()
            }
        }
    }

    /**
     * Returns null when no view is attached, and that null is then stored into the response by
     * checkEmailAvailability.
     */
    fun resolveAwsCognitoUrl(userVerifyResponse: UserVerifyResponse): String? {
        return getView()?.transformPassword(userVerifyResponse.getmAwsCognitiUrl())
    }

    fun injectDependencies(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    /**
     * Only touches the view; no stored data or request is involved.
     */
    override fun refreshSession() {
        getView()?.clearPasswordField()
        getView()?.hideSignInProgress()
    }

    /**
     * When root checking is off no check runs and showForgotPassword is called straight away.
     */
    override fun loadUserProfile() {
        if (mConfigurationBundle.isRootCheckEnabled) {
            getView()?.showProgress()
            mRootChecker.isDeviceRooted()
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Boolean>() {
                        override fun onValue(rooted: Boolean) {
                            getView()?.hideProgress()
                            if (rooted) {
                                // Rooted device: wipe stored data before showing the alert
                                if (mLocalStorageManager.getTimeZone() != null) {
                                    mLocalStorageManager.clearUnreadCount()
                                }

                                if (mLocalStorageManager.getSyncTime() != null) {
                                    mLocalStorageManager.clearLanguage()
                                }

                                if (mLocalStorageManager.getCountry() != null) {
                                    mLocalStorageManager.clearUserName()
                                }
                                getView()?.showWelcomeMessage(
                                        mLocalStorageManager.getStringAt(R.string.rooted_device_alert_message))
                            } else
                                getView()?.showForgotPassword()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        // A RetrofitException from the check gets the same treatment as a rooted
                        // result, with the same guarded clears and the same alert, so it never
                        // reaches showForgotPassword.
                        override fun onRetrofitError(t: RetrofitException) {
                            getView()?.hideProgress()
                            if (mLocalStorageManager.getTimeZone() != null) {
                                mLocalStorageManager.clearUnreadCount()
                            }

                            if (mLocalStorageManager.getSyncTime() != null) {
                                mLocalStorageManager.clearLanguage()
                            }

                            if (mLocalStorageManager.getCountry() != null) {
                                mLocalStorageManager.clearUserName()
                            }
                            getView()?.showWelcomeMessage(mLocalStorageManager.getStringAt(R.string.rooted_device_alert_message))
                        }
                    })
        } else
            getView()?.showForgotPassword()
    }

    override fun skipLogin() {
        // Three outcomes. With no stored key the email text is saved at once. With a different key
        // it is saved only after resetUserFeedback succeeds. With an equal key nothing happens.
        val previousConfig = mLocalStorageManager.getSyncKey()
        if (previousConfig == null) {
            mLocalStorageManager.setRegion(getView()?.emailText)
        } else if (!(previousConfig.equals(getView()?.emailText))) {
            mRestManager.resetUserFeedback()
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        // emailText is read again when the response arrives, so any change made
                        // while the request ran is what gets saved; no error callback is
                        // overridden here, so the region is written only on success.
                        override fun onSuccess() {
                            mLocalStorageManager.setRegion(getView()?.emailText)
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        }
    }

    override fun continueAsGuest() {
        val termsAccepted = getView()?.isTermsAccepted
        // With no view attached termsAccepted is null, and the !! throws NullPointerException
        // here, before the try block is reached.
        if (!termsAccepted!!) {
            // The catch covers only what is thrown synchronously while reading tokens and building
            // and subscribing the chain; request failures arrive in onRetrofitError instead.
            try {
                val token = mLocalStorageManager.getSyncToken()
                val userName = mLocalStorageManager.getAccessToken()
                // A request goes out only when a sync token exists and differs from the access
                // token: token "a" with access "b" sends it, while token "a" with access "a", or a
                // null token, sends nothing.
                if (token != null && (!(token.equals(userName)))) {
                    mRestManager.updateDeviceId(token)
                            .subscribeOn(scheduler.ioScheduler)
                            .observeOn(scheduler.mainThreadScheduler)
                            .subscribe(object : GarleNorServiceObserver<ResponseBody>() {
                                override fun onValue(response: ResponseBody) {
                                    mLocalStorageManager.setLastSearch(token)
                                    mLocalStorageManager.setVersion(token)
                                }

                                // On failure only the version is cleared; the last-search value
                                // keeps whatever it held before.
                                override fun onRetrofitError(t: RetrofitException) {
                                    mLocalStorageManager.setVersion(null)
                                }

                                override fun onSubscribed(d: Disposable) {
                                    addDisposable(d)
                                }
                            })
                }
            } catch (e: Exception) {
                LogUtils.debug("fcm token register", e.message ?: "")
            }

        } else
            getView()?.setPasswordVisible(true)
    }

    override fun verifyAccount() {
        getView()?.showProgress()
        val accesstoken = mLocalStorageManager.getAccessToken()
        val syncToken = mLocalStorageManager.getSyncToken()
        // Same token rule as continueAsGuest, but here the login screen is shown whatever the
        // outcome, and the else branch skips the request entirely.
        if (syncToken != null && (!(syncToken.equals(accesstoken)))) {
            mRestManager.updateDeviceId(syncToken)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<ResponseBody>() {
                        override fun onValue(response: ResponseBody) {
                            getView()?.hideProgress()
                            mLocalStorageManager.setLastSearch(syncToken)
                            mLocalStorageManager.setVersion(syncToken)
                            getView()?.showLoginScreen()
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            getView()?.hideProgress()
                            // A failed update leaves the fixed marker string in the last-search
                            // slot, while the version is cleared.
                            mLocalStorageManager.setLastSearch("NO_DEVICE_ID")
                            mLocalStorageManager.setVersion(null)
                            getView()?.showLoginScreen()
                        }

                        override fun onSubscribed(d: Disposable) = addDisposable(d)

                    })
        } else
            getView()?.showLoginScreen()
    }

    override fun resendVerification() {
        getView()?.showProgress()
        getView()?.hideProgress()
        getView()?.showLoginForm()
    }

    /**
     * The stored user id is cleared before the social login options appear; the progress indicator
     * is shown and hidden again with no work in between.
     */
    override fun startSocialLogin() {
        getView()?.showProgress()
        getView()?.hideProgress()
        mLocalStorageManager.clearUserId()
        getView()?.showSocialLoginOptions()
    }

    override fun attemptLogin() {
        // The session's values are cleared once the server has been told, as the logout request
        // carries them. The sync time is reset to the string "0" rather than cleared, unlike the
        // neighbouring values.
        val clearSession = {
            mLocalStorageManager.clearUserName()
            mLocalStorageManager.clearUnreadCount()
            mLocalStorageManager.setSyncTime("0")
            mLocalStorageManager.clearLanguage()
        }

        // The comparison with true sends a null flag down the network branch, the same as false.
        if (mLocalStorageManager.getLocationEnabled() == true) {
            // In this branch the session is cleared locally without contacting the server, and
            // analytics is left untouched.
            clearSession()
            getView()?.showTermsDialog()
        } else {
            getView()?.showProgress()
            mRestManager
                    .logout()
                    .doOnTerminate { clearSession() }
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            getView()?.hideProgress()
                            getView()?.showTermsDialog()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        // A failed logout ends the same way as a successful one: progress hidden
                        // and the terms dialog shown.
                        override fun onRetrofitError(t: RetrofitException) {
                            getView()?.hideProgress()
                            getView()?.showTermsDialog()
                        }
                    })
            // Analytics is turned off as soon as the request is subscribed, without waiting for
            // the server's answer.
            mFireBaseTrackingImpl.setAnalyticsEnabled(false)
        }
    }

    override fun loginWithIdToken(token: IdToken) {
        getView()?.showProgress()
        mRestManager.loginWithToken(token)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<LoginResponseBean>() {
                    override fun onValue(response: LoginResponseBean) {
                        getView()?.hideProgress()
                        getView()?.onLoginResponse(response)
                    }

                    // A failed token login is reported through showConfigurationError with the
                    // full exception.
                    override fun onRetrofitError(t: RetrofitException) {
                        getView()?.hideProgress()
                        getView()?.showConfigurationError(t)
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    override fun registerUser(deviceType: String, osType: String, osVersion: String, appVersion: String) {
        getView()?.showProgress()
        mRestManager.idLogin(deviceType, osType, osVersion, appVersion)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<User>() {
                    override fun onSubscribe(d: Disposable) = addDisposable(d)

                    override fun onValue(response: User) {
                        getView()?.hideProgress()
                        getView()?.showUserProfile(response)
                    }

                    // On failure the stored user name is cleared before the error reaches the
                    // view.
                    override fun onRetrofitError(t: RetrofitException) {
                        getView()?.hideProgress()
                        mLocalStorageManager.clearUserName()
                        getView()?.showAuthError(t)
                    }
                })
    }

    /**
     * Despite its name, this fetches the configuration for the given OS and device type.
     */
    override fun changePassword(device_os: String, deviceType: String) {
        getView()?.showProgress()
        mRestManager.getConfiguration(device_os, deviceType)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<ConfigurationBundle>() {
                    override fun onValue(response: ConfigurationBundle) {
                        // Storage and the kept bundle are both updated before the view is told, so
                        // both hold the new values by the time applyConfiguration runs.
                        mLocalStorageManager.setDarkMode(response.isMobileAuthenticationEnabled)
                        // Kept for the root check, which reads isRootCheckEnabled.
                        mConfigurationBundle = response
                        getView()?.hideProgress()
                        getView()?.applyConfiguration(response)
                    }

                    // The previous bundle is kept on failure; if none was ever assigned, a later
                    // loadUserProfile throws when it reads mConfigurationBundle.
                    override fun onRetrofitError(t: RetrofitException) {
                        getView()?.hideProgress()
                        getView()?.showLoginError(t)
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

}
