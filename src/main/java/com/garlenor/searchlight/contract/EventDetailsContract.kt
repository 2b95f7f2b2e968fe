package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.dto.EventDetails
import com.garlenor.searchlight.dto.EventDetailsPresentersAndPrePostData
import com.garlenor.searchlight.dto.EventRegistrationResponse
import com.garlenor.searchlight.dto.PresenterDtoList
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract pairing the event details presenter with the view that renders one event.
 */
interface EventDetailsContract {
    /**
     * Declares nothing of its own. Everything comes from IBasePresenter, typed to the nullable
     * View below.
     */
    interface Presenter : IBasePresenter<View> {
    }

    /**
     * Error callbacks carry the event ID as a non-null Int, while payloads, dates, locations and
     * notes are nullable and must be tolerated as null. showRegistrationErrorWithRetry differs
     * from showRegistrationError only by the retry flag. showRegistrationResult adds isPreOrPost
     * over showRegistrationSuccess. showCheckInStatus reports a message code, not text.
     */
    interface View : IBaseView {
        /**
         * Show the event register button
         */
        fun showEventRegisterButton()

        /**
         * Show the event date and time
         */
        fun showEventDate(date: String?)

        /**
         * Show the event location
         */
        fun showEventLocation(location: String?)

        /**
         * Show registrations closed message
         */
        fun showRegistrationClosed()

        /**
         * Registrations are open
         */
        fun showRegistrationOpen()

        /**
         * Show the event as cancelled
         */
        fun showEventCancelled()

        /**
         * Show an error for registration, with retry option
         */
        fun showRegistrationErrorWithRetry(error: RetrofitException?, eventId: Int, retry: Boolean)

        /**
         * Show an error for registration
         */
        fun showRegistrationError(error: RetrofitException?, eventId: Int)

        /**
         * Show event details
         *
         * @param eventDetails Event details to show
         */
        fun showEventDetails(eventDetails: EventDetails?)

        /**
         * Show the event presenters and pre / post data
         *
         * @param eventListResponse presenters and pre / post data
         */
        fun showEventPresenters(eventListResponse: EventDetailsPresentersAndPrePostData?, eventId: Int)

        /**
         * Show confirmation of registration
         */
        fun showRegistrationSuccess(event: EventRegistrationResponse?)

        /**
         * Show registration result
         */
        fun showRegistrationResult(event: EventRegistrationResponse?, isPreOrPost: Boolean)

        /**
         * Display an error dialog
         *
         * @param throwable     the exception
         * @param attendeeEvent the attending event
         */
        fun showEventError(throwable: Exception?, attendeeEvent: Int)

        /**
         * @param success result of check in call
         * @param messageCode type of message to show
         */
        fun showCheckInStatus(success: Boolean, messageCode: String?)

        /**
         * Show event summary.
         *
         * @param eventDetails the details to show
         */
        fun showEventSummary(eventDetails: EventDetails?)

        /**
         * Show an error for events loading
         *
         * @param error error to show
         * @param eventId ID of the event to show status for
         */
        fun showEventLoadError(error: Exception?, eventId: Int)

        /**
         * Update details views for an event
         *
         * @param eventDetails event details to update
         */
        fun updateEventDetails(eventDetails: EventDetails?)

        /**
         * Show a presenter list
         *
         * @param presenter list of presenters for the event
         */
        fun showPresenterList(presenter: List<PresenterDtoList?>?)

        /**
         * Show the event title
         */
        fun showEventTitle(eventTitle: String?)

        /**
         * Show count of attendees
         */
        fun showAttendeeCount(attendeeCount: Int)

        /**
         * Show event subtitle
         */
        fun showEventSubtitle(eventSubtitle: String?)

        /**
         * Hide event details summary
         */
        fun hideEventDetails()

        /**
         * Show event registration dialog
         */
        fun showRegisterDialog()

        /**
         * Show add event to calendar
         */
        fun showAddToCalendar()

        /**
         * Show sharing options
         */
        fun showShareOptions()

        /**
         * Event is at capacity
         */
        fun showEventFull()

        /**
         * Show the event note
         */
        fun showEventNote(eventNote: String?)

        fun showEmptyView()
    }
}
