/*
 * Sends a user's negative feedback to the server and updates the feedback dialog from the result.
 * submitNegativeFeedback first checks connectivity and shows progress. It then turns sound off in
 * local storage, runs the save on the io scheduler and handles the outcome on the main-thread
 * scheduler through an observer that updates the view. Both managers are lateinit, so inject must
 * run before any submit, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.NegativeFeedbackContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.FeedbackDto

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import retrofit2.Response

class NegativeFeedbackPresenter(private var mScheduler: BaseSchedulerProvider) : BasePresenter<NegativeFeedbackContract.View>(), NegativeFeedbackContract.Presenter {

    @Inject
    lateinit var mRestManager: RestManager

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    override fun submitNegativeFeedback(feedbackDto: FeedbackDto) {

        if (isInternetConnected) {
            view?.showProgress()
            // Sound is switched off as soon as the request starts, whatever the server later
            // answers.
            mLocalStorageManager.setSoundEnabled(false)

            mRestManager.saveUserFeedback(feedbackDto)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            // The feedback text decides the success view: non-empty text closes
                            // the dialog and disables submit, while empty text shows the submitted
                            // state instead.
                            if (feedbackDto.feedbackText.isNotEmpty()) {

                                view?.closeFeedbackDialog()
                                view?.setSubmitEnabled(false)
                            } else {
                                view?.showFeedbackSubmitted()
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            // A failed save hides progress and shows the feedback reasons again.
                            view?.showFeedbackReasons()
                        }


                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        }else {
            super.getView()?.onNoConnection()
        }
    }


    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

}
