/*
 * Presenter that, when online, sends the view to a store page for one of two apps and then shows
 * the update-required state; it makes no network call.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.UpdateAppContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import javax.inject.Inject

class UpdateAppPresenter
constructor(baseSchedulerProvider: BaseSchedulerProvider) : BasePresenter<UpdateAppContract.View>(), UpdateAppContract.Presenter {

    @Inject
    lateinit var restManager: RestManager
    @Inject
    lateinit var localStorageManager: LocalStorageManager

    // The flag picks the view call: true calls showUpdateDialog and false calls showStoreLink,
    // each with an app-store URI and a web URL for its own app. showUpdateRequired follows in both
    // cases. Offline, only onNoConnection is called.
    override fun promptAppUpdate(isCareerDevelopment: Boolean) {
        if (isInternetConnected) {
            if (isCareerDevelopment)
                view?.showUpdateDialog("market://details?id=com.example.careerapp", "https://play.google.com/store/apps/details?id=com.example.careerapp")
            else
                view?.showStoreLink("market://details?id=com.example.jobsearchapp", "https://play.google.com/store/apps/details?id=com.example.jobsearchapp")
            view?.showUpdateRequired()
        } else
            view?.onNoConnection()
    }
}
