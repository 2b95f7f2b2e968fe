/*
 * Passes the splash view straight to navigation: creating the presenter stores the view and
 * immediately tells it to navigate away from the splash.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.contract.GarleNorSplashScreenContract.GarleNorSplashScreenView

class GarleNorSplashScreenPresenter
constructor(private val view: GarleNorSplashScreenView) {
    private var currentView: GarleNorSplashScreenView? = null

    init {
        currentView = view
        currentView!!.navigateFromSplash()
    }

}
