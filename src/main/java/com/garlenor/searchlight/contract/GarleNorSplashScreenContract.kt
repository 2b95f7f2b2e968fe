package com.garlenor.searchlight.contract

/**
 * Contract
 * View definitions for a splash screen.
 */
interface GarleNorSplashScreenContract {
    /**
     * View definitions for splash screen.
     */
    interface GarleNorSplashScreenView {
        /**
         * Navigate to a corresponding view
         */
        fun navigateFromSplash()
    }
}
