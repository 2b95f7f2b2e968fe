/*
 * Builds a password-reset link from the server URL resource and a stored path, and hands it to the
 * view when a connection is reported. No network request is made here. resources and
 * localStorageManager are filled by inject, which must run before sendPasswordReset.
 */
package com.garlenor.searchlight.presenter

import android.content.res.Resources
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.ForgotPasswordContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import javax.inject.Inject

class ForgotPasswordPresenter(
    mScheduler: BaseSchedulerProvider
) : BasePresenter<ForgotPasswordContract.View>(), ForgotPasswordContract.Presenter {
    @Inject
    lateinit var resources: Resources
    @Inject
    lateinit var localStorageManager: LocalStorageManager

    /**
     * Inject external resources needed by the presenter
     *
     * @param mAppComponent the object graph containing external resources
     */
    override fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    override fun sendPasswordReset() {

        if (isInternetConnected) {
            // Splitting on "/api" keeps what precedes it: a value "X/apiY" yields "X"; without
            // "/api" the whole string is kept.
            val splitUrl: List<String> = resources.getString(R.string.server_url).split("/api")
            val serverBaseUrl: String = splitUrl[0]
            val emailFetchUrl: String? = localStorageManager.getStringAt(R.string.forgot_password_url_update_id)
            // A null, empty or whitespace-only stored path reports a network error instead of
            // sending a link.
            if (emailFetchUrl.isNullOrBlank()) {
                //failed
                view?.onNetworkError()
            } else {
                view?.showResetEmailSent(serverBaseUrl + emailFetchUrl)
            }

        } else view?.onNoConnection()
    }


}
