/*
 * Fetches the notification list from the server and shows either the list or an empty state in the
 * view. loadNotifications checks connectivity and shows progress. It then runs the request on the
 * io scheduler and handles the response on the main-thread scheduler. The injected lateinit fields
 * must be set before it runs.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.OpportunityNotificationListContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class OpportunityNotificationListPresenter(private val mScheduler: BaseSchedulerProvider) : BasePresenter<OpportunityNotificationListContract.View>(), OpportunityNotificationListContract.Presenter {

    @Inject
    lateinit var mRestManager: RestManager

    @Inject
    lateinit var localStorageManager: LocalStorageManager

    fun loadNotifications() {
        if (isInternetConnected) {
            view?.showProgress()


            mRestManager.getNotifications()
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<com.garlenor.searchlight.dto.Notification>() {
                        override fun onValue(response: com.garlenor.searchlight.dto.Notification) {

                            view?.hideProgress()

                            // A null list and a list of size 0 both hide the loading indicator and
                            // show the empty state.
                            if (response.notificationsList == null || response.notificationsList.size == 0) {
                                view?.hideNotificationsLoading()
                                view?.showNotificationsEmpty()
                            } else if (response.notificationsList.size > 0) {

                                // For a non-empty list, the view first shows it with the flag
                                // true, then receives the same list again through
                                // appendNotifications, in that order.
                                view?.showNotifications(response.notificationsList, true)
                                view?.appendNotifications(response.notificationsList)
                            }

                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            // A failed request hides progress and shows the empty state without
                            // calling hideNotificationsLoading.
                            view?.hideProgress()
                            view?.showNotificationsEmpty()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        }else {
            // Without a connection no progress is shown and no request is made.
            super.getView()?.onNoConnection()
        }
    }
}
