/*
 * Decides whether a biometric screen offers a prompt or falls back to the other sign-in options,
 * based on the BioUtils support status and the stored retry count. Its three fields are lateinit
 * and are injected from outside.
 */
package com.garlenor.searchlight.presenter

import android.content.Context
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.BioAuthenticationContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.utils.BioUtils
import javax.inject.Inject

class BioAuthenticationPresenter (
    mScheduler: BaseSchedulerProvider): BasePresenter<BioAuthenticationContract.View>(), BioAuthenticationContract.Presenter {

        @Inject
        lateinit var restManager: RestManager
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var localStorageManager: LocalStorageManager

        fun showBioStatus(authCount: Int){
            // The prompt appears only when the status is B_AVAILABLE and the retry count is
            // exactly 1. Having none enrolled gives its own message, and every other case gets the
            // profile-not-saved message. That includes available with a retry count of 2.
            if (BioUtils.getInstance(context).checkBioSupport(authCount) == BioUtils.BioStatus.B_AVAILABLE && localStorageManager.getRetryCount() == 1) {
                view?.showBioPrompt()
                view?.hideLoginOptions()
                view?.hideBioMessage()
            } else if (BioUtils.getInstance(context).checkBioSupport(authCount) == BioUtils.BioStatus.B_NONE_ENROLLED){
                view?.showBioMessage(localStorageManager.getStringAt(R.string.biometric_not_enabled))
                view?.showLoginOptions()
            } else {
                view?.showBioMessage(localStorageManager.getStringAt(R.string.profile_not_saved_error))
                view?.showLoginOptions()
            }
        }
}
