/*
 * Toggles the event list's visibility based on whether the configuration bundle reports the user's
 * program or package as complete.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.dto.ConfigurationBundle
import javax.inject.Inject

class EventListPresenter(baseSchedulerProvider: BaseSchedulerProvider) : com.garlenor.searchlight.contract.EventListContract.Presenter, BasePresenter<com.garlenor.searchlight.contract.EventListContract.View>() {

    @JvmField
    @Inject
    var application: SearchlightApplication? = null

    /**
     * Only the first flag depends on the bundle; the second is passed as true in both branches.
     */
    fun applyConfigurationBundle(configurationBundle: ConfigurationBundle) {
        if (!configurationBundle.isUserProgramOrPackageComplete) {
            mView?.updateListVisibility(false, true)
        } else {
            mView?.updateListVisibility(true, true)
        }
    }
}
