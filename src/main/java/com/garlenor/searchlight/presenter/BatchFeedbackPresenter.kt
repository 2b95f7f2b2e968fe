/*
 * Runs a batch feedback screen. It turns the rating area and the submit button on or off as the
 * rating changes. It sends feedback through restManager, doing the work on the IO scheduler and
 * handing results to the main-thread scheduler. It also waits on a fixed timer before marking the
 * batch complete. restManager and async are lateinit injected fields, so inject must run before
 * submitFeedbackRequest or loadBatch, or the access throws. Every view call is null-safe, so a
 * missing view just skips its updates.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.BatchFeedbackContract
import com.garlenor.searchlight.data.async.Async
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.FeedBackSubmitRequestObject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

class BatchFeedbackPresenter (private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<BatchFeedbackContract.View>(), BatchFeedbackContract.Presenter {

    @Inject
    lateinit var restManager: RestManager
    @Inject
    lateinit var async: Async

    /**
     * Wait used by loadBatch before it reports the batch complete.
     */
    private val delayMillis = 2500L


    /**
     * A positive rating shows the rating area and enables submit, so even 0.5 enables it. Zero or
     * a negative rating hides the area and disables submit.
     */
    private fun updateButtonState(rating: Float) {
        if (rating > 0) {
            view?.setRatingVisible(true)
            this.view?.setSubmitEnabled(true)
        } else {
            view?.setRatingVisible(false)
            this.view?.setSubmitEnabled(false)
        }
    }

    override fun submitFeedbackRequest(feedBackSubmitRequestObject: FeedBackSubmitRequestObject) {
        if (isInternetConnected) {
            // Rewrites the caller's object in place, rounding the rating string to a whole number:
            // "3.5" becomes "4" and "2.4" becomes "2". A string that is not a number throws here,
            // before any progress is shown.
            feedBackSubmitRequestObject.rating = feedBackSubmitRequestObject.rating.toFloat().roundToInt().toString()
            view?.showProgress()
            restManager.submitFeedback(feedBackSubmitRequestObject)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Void>() {
                    override fun onSuccess() {
                        view?.apply {
                            hideProgress()
                            showBatchEmpty()
                            showBatchSubmitted()
                            hideKeyboard()
                            showPreviousItem()
                        }
                    }

                    // On a Retrofit error the view shows the rating as saved rather than the batch
                    // as submitted, then moves back to the previous item, just as on success.
                    override fun onRetrofitError(t: RetrofitException) {
                        view?.apply {
                            hideProgress()
                            showRatingSaved()
                            hideKeyboard()
                            showPreviousItem()
                        }
                    }

                    override fun onSubscribed(d: Disposable) {
                        // Registers the subscription through addDisposable so it can be disposed
                        // later.
                        addDisposable(d)
                    }
                })
        } else {
            view?.onNoConnection()
        }
    }

    override fun loadBatch() {
        // No schedulers or disposable are set up here. Completion shows the batch as complete, and
        // a Retrofit error only hides the progress bar.
        async.timer(delayMillis, TimeUnit.MILLISECONDS)
            .subscribe(object : GarleNorServiceObserver<Void>() {
                override fun onRetrofitError(t: RetrofitException) {
                    view?.hideProgressBar()
                }

                override fun onComplete() {
                    view?.apply {
                        showBatchComplete()
                        hideProgressBar()
                    }
                }
            })

    }

    override fun onRatingSelected(rating: Float) {
        // A rating of 4.0 or higher also shows the progress bar, so 4.0 shows it and 3.5 does not.
        // The button state is updated in every case.
        if (rating >= 4) {
            view?.showProgressBar()
        }
        updateButtonState(rating)
    }

    override fun onTagRated(text: String, rating: Float) {
        // Text that is not empty is ignored, and the button state only follows the rating when the
        // text is empty.
        if (text.isEmpty()) {
            updateButtonState(rating)
        }
    }

    /**
     * With empty feedback and a rating of 3 or less, isSubmitting chooses between showing loading
     * and bringing the rating back. Otherwise loading is shown. A rating in (0, 3] also shows the
     * next item, and feedback that is not empty shows skipped. For example, rating 2 with "ok"
     * triggers both, while rating 5 with "" triggers neither.
     */
    override fun submitRating(rating: Float, feedbackString: String, isSubmitting: Boolean) {
        if (feedbackString.isEmpty() && rating <= 3) {
            if (isSubmitting) {
                view?.setRatingVisible(false)
                view?.setNextEnabled(false)
                view?.showBatchLoading()
            } else {
                view?.apply {
                    hideBatchLoading()
                    setRatingVisible(true)
                }

            }
        } else {
            view?.apply {
                setRatingVisible(false)
                setNextEnabled(false)
                showBatchLoading()
            }

            if (rating > 0.0 && rating <= 3.0) {
                view?.showNextItem()
            }
            if (feedbackString.isNotEmpty()) {
                view?.showSkipped()
            }
        }

    }

    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }
}
