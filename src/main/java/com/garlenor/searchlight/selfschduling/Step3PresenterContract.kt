/*
 * Defines the callbacks through which Step3PresenterImpl reports a scheduling request's progress,
 * success and failure to the screen.
 */
package com.garlenor.searchlight.selfschduling

import com.garlenor.searchlight.dto.SchduleCallResponse

interface Step3PresenterContract {

    interface Step3View {

        fun showScheduled(result: SchduleCallResponse?)

        fun showProgress()

        fun hideProgress()

        fun showError(t: Exception?)

    }

}
