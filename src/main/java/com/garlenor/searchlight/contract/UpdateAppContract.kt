package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for app update prompts.
 */
interface UpdateAppContract {
    /**
     * No presenter methods. Versions reach the view as nullable Strings, so the view must handle a
     * missing installed or update version.
     */
    interface Presenter : IBasePresenter<View> {
        fun promptAppUpdate(isCareerDevelopment: Boolean)
    }

    /**
     * View interface for app update messages
     */
    interface View : IBaseView {
        /**
         * Show an update required message
         */
        fun showUpdateRequired()

        /**
         * Show a popup with update message
         *
         * @param versionCode the version code
         * @param updateText  message to display
         */
        fun showUpdateDialog(versionCode: String?, updateText: String?)

        /**
         * Show a store link for the update
         *
         * @param installedVersion application current version installed
         * @param updateVersion version to update
         */
        fun showStoreLink(installedVersion: String?, updateVersion: String?)
    }
}
