/*
 * Chooses which pending-action state the acknowledgement screen shows from a ConfigurationBundle's
 * userDocumentStatus. submitAcknowledgement works from a bundle already in hand and makes no
 * network call. acceptAcknowledgement picks a device type from the view's checkbox, fetches a
 * fresh bundle through RestManager and maps its status to a view state. All texts are resolved
 * from string resources through LocalStorageManager, and both managers are lateinit fields filled
 * by inject, which must run first.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.DocumentAcknowledgementContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.ConfigurationBundle
import javax.inject.Inject

//Class contains code related to Acknowledgement screen.
class DocumentAcknowledgementPresenter(private val mScheduler: BaseSchedulerProvider) :
    BasePresenter<DocumentAcknowledgementContract.View>(), DocumentAcknowledgementContract.Presenter {

    /**
     * Used only by acceptAcknowledgement for the configuration request.
     */
    @Inject
    lateinit var mRestManager: RestManager

    /**
     * Resolves every message and link shown on this screen, including the error text for a null
     * bundle or a failed request.
     */
    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    override fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    /**
     * Shows the pending state that matches the document status of the given configuration.
     * @param configBundle - Holds the configuration information.
     */
    override fun submitAcknowledgement(configBundle: ConfigurationBundle?) {
        // A null bundle skips both branches and runs the run block instead, which shows the
        // profile_not_saved_error text.
        configBundle?.let {
            // Only status 2 leads to the client-pending state; every other value, 0 included,
            // shows the HR-pending state. acceptAcknowledgement behaves differently: status 0 in
            // this method shows hr_action_pending_header, but the same status returned by the
            // server makes acceptAcknowledgement move to the next screen.
            if (it.userDocumentStatus != 2) {
                view?.showEmptyState()
                view?.showMessage(mLocalStorageManager.getStringAt(R.string.hr_action_pending_header))
                view?.showErrorDialog(mLocalStorageManager.getStringAt(R.string.hr_action_pending_text))
                view?.showAcknowledgeSuccess()
            } else {
                // This branch also shows the spotlight_web_link string through showDocumentTitle,
                // which the other branch does not.
                view?.showProgressDialog()
                view?.showMessage(mLocalStorageManager.getStringAt(R.string.client_action_pending_header))
                view?.showErrorDialog(mLocalStorageManager.getStringAt(R.string.client_action_pending_text))
                view?.showDocumentTitle(mLocalStorageManager.getStringAt(R.string.spotlight_web_link))
            }
        } ?: kotlin.run {
            //Show message no data found
            view?.showProgressDialogWithMessage(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error))
        }
    }

    /**
     * Loads the configuration and shows the state that matches its document status.
     */
    override fun acceptAcknowledgement() {
        // A null view makes the comparison false, so deviceType falls back to "phone"; otherwise
        // the checkbox state decides the value sent to getConfiguration.
        val deviceType = if (view?.isAcknowledgementChecked() == true) "tablet" else "phone"
        // When offline, deviceType is still computed, but no request is made and no progress is
        // shown.
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getConfiguration("1", deviceType)
                .subscribeOn(mScheduler.ioScheduler)
                .observeOn(mScheduler.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<ConfigurationBundle>() {
                    override fun onValue(response: ConfigurationBundle) {
                        view?.hideProgress()
                        // The 3 and else cases make the same calls, so any status other than 0 and
                        // 2 (for example 1 or 5) ends in the HR-pending state.
                        when (response.userDocumentStatus) {
                            0 -> {
                                view?.navigateToNextScreen()
                            }

                            3 -> {
                                view?.showEmptyState()
                                view?.showMessage(mLocalStorageManager.getStringAt(R.string.hr_action_pending_header))
                                view?.showErrorDialog(mLocalStorageManager.getStringAt(R.string.hr_action_pending_text))
                                view?.showAcknowledgeSuccess()
                            }

                            // Makes the same calls as the status 2 branch of
                            // submitAcknowledgement.
                            2 -> {
                                view?.showProgressDialog()
                                view?.showMessage(mLocalStorageManager.getStringAt(R.string.client_action_pending_header))
                                view?.showErrorDialog(mLocalStorageManager.getStringAt(R.string.client_action_pending_text))
                                view?.showDocumentTitle(mLocalStorageManager.getStringAt(R.string.spotlight_web_link))
                            }

                            else -> {
                                view?.showEmptyState()
                                view?.showMessage(mLocalStorageManager.getStringAt(R.string.hr_action_pending_header))
                                view?.showErrorDialog(mLocalStorageManager.getStringAt(R.string.hr_action_pending_text))
                                view?.showAcknowledgeSuccess()
                            }
                        }
                    }

                    // A failed request shows the same text as a null bundle does in
                    // submitAcknowledgement.
                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.showProgressDialogWithMessage(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error))
                    }
                })
        } else {
            view?.onNoConnection()
        }
    }
}
