/*
 * Fetches a coach profile and a message list, and sends messages through RestManager, passing the
 * results to the contract's View. Each call turns the loading flag on, runs its request on the io
 * scheduler, delivers results on the main-thread scheduler and registers the subscription with
 * addDisposable. inject must run before any request. All three requests share one setLoading flag,
 * so whichever finishes first turns the indicator off.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Coach
import com.garlenor.searchlight.dto.Message
import com.garlenor.searchlight.presenter.BasePresenter
import com.garlenor.searchlight.utils.StringUtils
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response

class CareerCoachMessagePresenter
@Inject
constructor(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<CareerCoachMessageContract.View>(),CareerCoachMessageContract.Presenter {

    // Filled by inject(). Because it is lateinit, reading it before then throws
    // UninitializedPropertyAccessException.
    @Inject
    internal lateinit var restManager: RestManager

    override fun loadCoach() {
        view?.setLoading(true)
        restManager.getCoach()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Coach>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(response: Coach) {
                        view?.setLoading(false)
                        // A coach counts as present only when firstName is neither null nor empty.
                        // A response with a null firstName goes to showNoCoach even if its other
                        // fields are set.
                        if (!StringUtils.isNullOrEmpty(response.firstName)) {
                            view?.showCoachTitle(response)
                            view?.showCoachPhoto(response)
                            view?.showCoachName(response)
                            view?.showCoachDetails()
                        } else {
                            view?.showNoCoach()
                        }
                    }

                    // The loading flag is cleared before the error is shown, so the indicator does
                    // not stay up after a RetrofitException.
                    override fun onRetrofitError(t: RetrofitException) {
                        view?.setLoading(false)
                        view?.showCoachError()
                    }
                })
    }

    override fun loadMessages() {
        view?.setLoading(true)
        restManager.getCoachList()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Message.List>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(response: Message.List) {
                        view?.setLoading(false)
                        try {
                            // Shows the list only when it holds at least one message. A null list
                            // and a list of size 0 both go to showNoMessages.
                            if (response.messages != null && response.messages!!.size > 0) {
                                view?.showMessageList(response)
                            } else {
                                view?.showNoMessages()
                            }
                        } catch (exception: NullPointerException) {
                            view?.showNoMessages()
                        }
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.setLoading(false)
                        view?.showMessagesError()
                    }
                })
    }

    override fun sendMessage(message: Message) {
        view?.setLoading(true)
        restManager.sendMessage(message)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    // The Response<Void> carries no body to read, so this observer overrides
                    // onSuccess instead of onValue.
                    override fun onSuccess() {
                        view?.setLoading(false)
                        view?.showSendSuccess()
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.setLoading(false)
                        view?.showSendError()
                    }
                })
    }

    // Asks the AppComponent to inject this instance's fields, which fills restManager.
    override fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }
}
