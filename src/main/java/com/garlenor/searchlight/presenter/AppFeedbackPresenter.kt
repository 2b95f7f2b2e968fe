/*
 * Presenter for the feedback prompt. start asks the server to reset the user's feedback, and
 * sendFeedback posts a FeedbackDto; both turn sound off first. It does not extend BasePresenter,
 * so attachView, onDetach and the request methods share its own nullable view and
 * CompositeDisposable. Callbacks that arrive after onDetach reach a null view. Neither request
 * checks connectivity before sending.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AppFeedbackContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.FeedbackDto
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response

class AppFeedbackPresenter(
    private val schedulerProvider: BaseSchedulerProvider
) : AppFeedbackContract.Presenter {
    @Inject
    lateinit var restManager : RestManager
    @Inject
    lateinit var localStorageManager: LocalStorageManager
    /**
     * Holds the subscription of each running request. clear in onDetach empties it but leaves it
     * usable for later adds.
     */
    private val disposables = CompositeDisposable()
    private var view: AppFeedbackContract.View? = null

    override fun attachView(view: AppFeedbackContract.View) {
        this.view = view
    }

    /**
     * The view is cleared first so later callbacks reach null and do nothing. The running requests
     * are cancelled; the presenter is shared, so the prompt shown next can send again.
     */
    override fun onDetach() {
        this.view = null
        disposables.clear()
    }

    override fun start() {
        view?.showProgress()
        // Sound is turned off before the request and is not turned back on here, whether the
        // request succeeds or fails.
        localStorageManager.setSoundEnabled(false)
        restManager.resetUserFeedback()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainThreadScheduler)
            .subscribe(object : BasePresenter.GarleNorServiceObserver<Response<Void>>(){
                override fun onSuccess() {
                    view?.hideProgress()
                    view?.showSuccess()
                }

                override fun onRetrofitError(error: RetrofitException) {
                    view?.hideProgress()
                    view?.showError()
                }

                override fun onSubscribed(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    override fun sendFeedback(feedbackDto: FeedbackDto) {
        view?.showProgress()
        localStorageManager.setSoundEnabled(false)
        restManager.saveUserFeedback(feedbackDto)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainThreadScheduler)
            .subscribe(object : BasePresenter.GarleNorServiceObserver<Response<Void>>(){
                override fun onSuccess() {
                    view?.hideProgress()
                    // Only a successful send re-enables submit; after an error the submit state is
                    // whatever the view left it.
                    view?.setSubmitEnabled(true)
                    view?.showSuccess()
                }

                override fun onRetrofitError(error: RetrofitException) {
                    view?.hideProgress()
                    view?.showError()
                }

                override fun onSubscribed(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * A null component leaves both fields uninitialized, so the first request would throw
     * UninitializedPropertyAccessException.
     */
    fun inject(component: AppComponent?) {
        component?.inject(this)
    }
}
