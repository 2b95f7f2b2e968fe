/*
 * Drives an event details screen: it fetches event details, the event's presenters and
 * registration changes from RestManager, running them on the io scheduler and handling results on
 * the main-thread scheduler. Each request first checks isInternetConnected and calls
 * onNoConnection if it is false. Each subscription hands its Disposable to addDisposable from
 * BasePresenter. Every result or RetrofitException goes only to view calls, which are skipped when
 * the view is null. loadEventDetails carries most of the logic, turning flags on the EventDetails
 * response into a fixed sequence of view updates.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.EventDetailsContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.EventDetails
import com.garlenor.searchlight.dto.EventDetailsPresentersAndPrePostData
import com.garlenor.searchlight.dto.EventRegistrationResponse
import com.garlenor.searchlight.utils.StringUtils
import com.garlenor.searchlight.utils.Utils
import io.reactivex.disposables.Disposable

class EventDetailsPresenter(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<EventDetailsContract.View>(), EventDetailsContract.Presenter {

    /**
     * Both must be assigned before use: restManager by every request method and application by the
     * date formatting in loadEventDetails.
     */
    lateinit var restManager: RestManager
    lateinit var application: SearchlightApplication

    /**
     * withRetry is not used by the request; it is only passed through to the view, so the view can
     * tell a first attempt from a retry in both the success and error callbacks.
     */
    fun registerForEvent(eventId: Int, withRetry: Boolean) {
        if (!isInternetConnected) {
            view?.onNoConnection()
        } else {
            view?.showProgress()
            restManager.deRegisterEvent(eventId).
                    subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<EventRegistrationResponse>() {
                        override fun onValue(response: EventRegistrationResponse) {
                            view?.hideProgress()
                            view?.showRegistrationResult(response, withRetry)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showRegistrationErrorWithRetry(t, eventId, withRetry)
                        }

                        // Registering the subscription with the base presenter lets it be disposed
                        // together with the presenter's other requests.
                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }
                    })
        }
    }

    fun loadEventDetails(eventId: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            restManager.getEventDetails(eventId).
                    subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<EventDetails>() {
                        // Calls run in this fixed order, so later view calls can overwrite state
                        // set by earlier ones; for example, hideEventDetails runs for exclusive
                        // events but showEventDetails is called right after it in every case.
                        override fun onValue(response: EventDetails) {
                            view?.hideProgress()
                            view?.updateEventDetails(response);
                            view?.showAttendeeCount(response.eventId)
                            if (response.isExclusiveEvent) {
                                view?.hideEventDetails()
                            }

                            view?.showEventDetails(response)

                            // Only eventTypeId values 1 and 2 trigger an extra call here; any
                            // other value falls through both branches.
                            if (response.eventTypeId == 1) {
                                view?.showEventSummary(response)
                            } else if (response.eventTypeId == 2) {
                                view?.showEventCancelled()
                            }

                            // For a historyEvent only the register dialog is shown, and none of
                            // the registration-state branches below run.
                            if (response.historyEvent) {
                                view?.showRegisterDialog()
                            } else {
                                if (response.isUserRegisteredForEvent) {
                                    view?.showEventFull()
                                    view?.showShareOptions()
                                    view?.showRegistrationOpen()
                                } else if (response.isExclusiveEvent && !response.isExclusiveLimitNotReached) {
                                    view?.showRegistrationClosed()
                                    view?.showRegistrationOpen()
                                } else if (!response.isUserRegisteredForEvent) {
                                    view?.showAddToCalendar()
                                    view?.showShareOptions()
                                    view?.showRegistrationOpen()
                                }
                            }

                            if (!StringUtils.isNullOrEmpty(response.summary)) {
                                view?.showEventNote(response.summary)
                            }

                            if (!StringUtils.isNullOrEmpty(response.topic)) {
                                view?.showEventTitle(response.topic)
                            }

                            if (!StringUtils.isNullOrEmpty(response.duration)) {
                                view?.showEventSubtitle(response.duration)
                            }

                            // The check-in flag is true only for eventTypeId 2, and locationName
                            // is passed as it is, even when null.
                            view?.showCheckInStatus(response.eventTypeId == 2, response.locationName)


                            // A registrationEndDate of 0 is treated as not set, and nothing is
                            // formatted or shown.
                            if (response.registrationEndDate != 0L) {
                                val eventRegDate = Utils.getDateFormatForEvents(response.registrationEndDate, application)
                                view?.showEventLocation(eventRegDate)
                            }

                            // publicNotes are shown for every type 1 event, but for a type 2 event
                            // only if the user is registered, and in both cases only when the
                            // notes are not null or empty.
                            if (((response.eventTypeId == 2 && response.isUserRegisteredForEvent) || response.eventTypeId == 1)
                                    && !StringUtils.isNullOrEmpty(response.publicNotes)) {
                                view?.showEventDate(response.publicNotes)
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showEventLoadError(t, eventId)
                        }

                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }


                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * Unlike the other requests, this one shows no progress indicator, so neither callback hides
     * one.
     */
    fun loadPresenters(eventId: Int) {
        if (!isInternetConnected) {
            view?.onNoConnection()
        } else {
            restManager.getEventPresenters(eventId)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe((object : GarleNorServiceObserver<EventDetailsPresentersAndPrePostData>() {
                        override fun onValue(response: EventDetailsPresentersAndPrePostData) {

                            // A null or empty presenter list shows the empty view instead of the
                            // list.
                            if (response.presenterDtoList == null || response.presenterDtoList.size == 0)
                                view?.showEmptyView()
                            else {
                                val presenterDtoList = response.presenterDtoList
                                view?.showPresenterList(presenterDtoList)
                            }

                            // showEventPresenters runs whether or not the list was empty, and
                            // receives the whole response together with the requested eventId.
                            view?.showEventPresenters(response, eventId)

                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.showEventError(t, eventId)
                        }

                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }
                    }))
        }
    }

    /**
     * Follows the same progress, result and error pattern as registerForEvent, but with no retry
     * flag; errors are reported with the eventId instead.
     */
    fun cancelRegistration(eventId: Int) {
        if (!isInternetConnected) {
            view?.onNoConnection()
        } else {
            view?.showProgress()
            restManager.registerForEvent(eventId).
                    subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<EventRegistrationResponse>() {
                        override fun onValue(response: EventRegistrationResponse) {
                            view?.hideProgress()
                            view?.showRegistrationSuccess(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showRegistrationError(t, eventId)
                        }

                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }
                    })
        }
    }

}
