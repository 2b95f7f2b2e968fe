/*
 * Callbacks a job profile screen implements while its steps are loaded, saved, updated, submitted
 * and deleted: successes arrive as AllStepsResponse and failures as RetrofitException, both
 * nullable.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.dto.AllStepsResponse

interface JobProfileActivityContract {
    /**
     * Extends no base view, unlike the presenter-bound contracts, so the progress, content and
     * button-state hooks are declared here.
     */
    interface ProfileActivityView {

        fun showSteps(curStep: AllStepsResponse?)

        fun showProgress()

        fun hideProgress()

        fun showStepsSaved(allStepsResponse: AllStepsResponse?)

        /**
         * The error callbacks that take showSendResume carry the same flag as setButtonsEnabled
         * and the WithFlag success callbacks.
         */
        fun showSaveError(retrofitException: RetrofitException?, showSendResume: Boolean)

        fun showInitError(retrofitException: RetrofitException?)

        fun setButtonsEnabled(enabled: Boolean, showSendResume: Boolean)

        fun showStepsUpdated(allStepsResponse: AllStepsResponse?)

        fun showDeleteError(retrofitException: RetrofitException?, showSendResume: Boolean)

        fun showStepsSubmitted(allStepsResponse: AllStepsResponse?)

        fun showSubmitError(retrofitException: RetrofitException?, showSendResume: Boolean)

        fun showStepProgress(step: Int)

        fun showStepError(retrofitException: RetrofitException?)

        fun showFinishError(retrofitException: RetrofitException?)

        fun showStepsSavedWithFlag(allStepsResponse: AllStepsResponse?, showSendResume: Boolean)

        fun showStepsSubmittedWithFlag(allStepsResponse: AllStepsResponse?, showSendResume: Boolean)

        fun showLoadError(retrofitException: RetrofitException?)

        /**
         * Differs from showLoadError only in also taking the showSendResume flag.
         */
        fun showLoadErrorWithRetry(retrofitException: RetrofitException?, showSendResume: Boolean)

        fun showStepsUpdatedWithFlag(allStepsResponse: AllStepsResponse?, showSendResume: Boolean)

        fun showStepsWithFlag(allStepsResponse: AllStepsResponse?, showSendResume: Boolean)

        fun onProfileLoadStarted()

        fun showContent()
    }
}
