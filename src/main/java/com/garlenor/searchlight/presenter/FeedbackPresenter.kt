/*
 * Decides when feedback can be sent and sends it: the view's subject and text fields control
 * whether the dialog's positive button and the save button are enabled, and submitFeedback posts
 * an AppFeedback through RestManager when a connection is reported. The request runs on the
 * provider's IO scheduler and its outcome is handled on the main-thread scheduler, where progress
 * is hidden and both buttons are re-enabled whether it succeeds or fails. restManager and
 * localStorageManager are injected fields and must be set before submitFeedback runs.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.FeedbackContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.AppFeedback
import io.reactivex.disposables.Disposable
import retrofit2.Response
import javax.inject.Inject

open class FeedbackPresenter(
    private val schedulerProvider: BaseSchedulerProvider
) :
    BasePresenter<FeedbackContract.View>(),
    FeedbackContract.Presenter {


    /**
     * With both fields filled this enables the dialog's button and the send button; otherwise it
     * disables both.
     */
    open fun updateSendButton() {
        if (isSubmitEnabled()) {
            view?.enablePositiveButton()
            view?.enableFeedbackSave()

        } else {
            view?.disablePositiveButton()
            view?.disableFeedbackSave()
        }
    }

    open fun isSubmitEnabled(): Boolean {
        // Trimming first means a subject of only spaces counts as empty and blocks submission.
        if (view?.feedbackSubject?.trim().toString().isEmpty()) {
            return false
        }
        if (view?.feedbackText?.trim().toString().isEmpty()) {
            return false
        }
        return true
    }

    @Inject
    public lateinit var restManager: RestManager
    @Inject
    public lateinit var localStorageManager: LocalStorageManager

    /**
     * clearInput only decides whether the dialog's positive button is also disabled while the
     * request is in flight.
     */
    override fun submitFeedback(clearInput: Boolean, appFeedback: AppFeedback) {
        if (isInternetConnected) {

            view?.hideKeyboard()
            view?.showProgress()
            view?.disableFeedbackSave()

            if (clearInput) {
                view?.disablePositiveButton()
            }

            // Subscribing here starts the request; results arrive later on the main-thread
            // scheduler, so the view may be gone by then, hence the null-safe calls.
            restManager.
                sendAppFeedback(appFeedback)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Response<Void?>>() {
                    override fun onSuccess() {
                        view?.hideProgress()
                        view?.enablePositiveButton()
                        view?.enableFeedbackSave()
                        view?.showFeedbackSent()
                    }

                    // The subscription is handed to addDisposable as soon as it exists, before any
                    // result is delivered.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // On failure the dialog is shown again with a toast whose text comes from
                    // localStorageManager, so the user can retry.
                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.showFeedbackDialog()
                        view?.enablePositiveButton()
                        view?.enableFeedbackSave()
                        view?.showToast(localStorageManager.getStringAt(R.string.unable_to_send_feedback))
                    }

                })
        } else {
            // Without a connection no request is made and the buttons are left untouched.
            view?.onNoConnection()
        }

    }


}
