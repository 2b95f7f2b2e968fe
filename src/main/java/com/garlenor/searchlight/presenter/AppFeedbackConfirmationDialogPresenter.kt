/*
 * Presenter for the feedback confirmation dialog: it turns the rating choice into a view state and
 * gives the view the store addresses for this app.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AppFeedbackConfirmationContract
import com.garlenor.searchlight.data.di.component.AppComponent

class AppFeedbackConfirmationDialogPresenter(scheduler: BaseSchedulerProvider) :
    BasePresenter<AppFeedbackConfirmationContract.View>(), AppFeedbackConfirmationContract.Presenter {
    override fun onRatingChanged(positive: Boolean) {
        // Only the boolean decides the state; no rating is stored here.
        if (positive) {
            view?.showThanks()
        } else {
            view?.showConfirmation()
        }
    }

    override fun submitFeedback() {
        // Both addresses name this app's package, one in the market scheme and one as a web
        // address; which one is opened is left to showMessage.
        view?.showMessage(
            "market://details?id=com.garlenor.searchlight",
            "https://play.google.com/store/apps/details?id=com.garlenor.searchlight"
        )
    }

    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
