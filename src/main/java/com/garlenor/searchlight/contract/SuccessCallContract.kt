package com.garlenor.searchlight.contract

import android.graphics.Bitmap
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * The presenter's only entry point takes a nullable ConfigurationBundle. The texts the view shows
 * (duration, outcome, notes, location, status and error) and the thumbnail arrive non-null; only
 * info is nullable. isCallRecorded is the one value the view reports back.
 */
interface SuccessCallContract {
    /**
     * Interface definition for a presenter using a configuration bundle
     */
    interface Presenter : IBasePresenter<View> {
        /** Load the call summary using the configuration  */
        fun loadCallSummary(configurationBundle: ConfigurationBundle?)
    }

    /**
     * Define a view for the call summary
     */
    interface View : IBaseView {
        /**
         * Show a confirmation dialog for the screen
         */
        fun showCallConfirmation()

        /**
         * Show the duration for a call
         */
        fun showCallDuration(duration: String)

        /**
         * Hide active call controls
         */
        fun hideCallControls()

        /**
         * Show the outcome of a call session on the screen
         */
        fun showCallOutcome(outcome: String)

        /**
         * Show an option to share the call detail
         */
        fun showCallShare()

        /**
         * Show any notes taken during a call
         */
        fun showCallNotes(notes: String)

        /**
         * Show call information on the screen
         */
        fun showCallInfo(callInfo: String?)

        /**
         * Show call thumbnail on the screen.
         */
        fun showCallThumbnail(thumbnail: Bitmap)

        /**
         * Show confirmation message of call save.
         */
        fun showCallSaved()

        /**
         * Show an option to retry the call
         */
        fun showCallRetry()

        /**
         * Show the call error message
         */
        fun showCallError(errorMessage: String)

        /**
         * Check the call recording status
         */
        fun isCallRecorded(): Boolean

        /**
         * Show timer for a phone call
         */
        fun showCallTimer()

        /**
         * Show that a call ended
         */
        fun showCallEnded()

        /**
         * Show current status of a call
         */
        fun showCallStatus(callStatus: String)

        fun showCallLocation(callLocation: String)
    }
}
