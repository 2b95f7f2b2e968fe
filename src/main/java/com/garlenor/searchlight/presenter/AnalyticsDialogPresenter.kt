/*
 * Presenter for the analytics consent dialog. Each of its two choices writes the first-run flag,
 * sets analytics tracking and the vibration flag, then calls the view's showAnalytics.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.contract.AnalyticsDialogContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import javax.inject.Inject

class AnalyticsDialogPresenter(scheduler: BaseSchedulerProvider):
    BasePresenter<AnalyticsDialogContract.View>(), AnalyticsDialogContract.Presenter {

    /**
     * These fields must be set before either method runs; reading a lateinit field earlier throws.
     */
    @Inject
    lateinit var restManager: RestManager

    @Inject
    lateinit var localStorageManager: LocalStorageManager

    @Inject
    lateinit var fireBaseTracking: FireBaseTrackingImpl

    /**
     * Both choices call setFirstRun(true), so the dialog's outcome is stored either way. The
     * vibration flag and the tracking follow the choice.
     */
    fun enableAnalytics() {
        localStorageManager.setFirstRun(true)
        fireBaseTracking.setAnalyticsEnabled(true)
        //enable vibration too
        localStorageManager.setVibrationFlag(true)
        view?.showAnalytics()
    }

    /**
     * Mirror of enableAnalytics with tracking and vibration both off; the final view call is the
     * same for either choice.
     */
    fun disableAnalytics() {
        localStorageManager.setFirstRun(true)
        localStorageManager.setVibrationFlag(false)
        fireBaseTracking.setAnalyticsEnabled(false)
        view?.showAnalytics()
    }
}
