/*
 * Declares a view that swaps between login options, a bio prompt and a string message, with a
 * presenter that adds nothing to IBasePresenter.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface BioAuthenticationContract {

    interface View : IBaseView {
        fun showLoginOptions()

        fun showBioPrompt()

        fun hideBioMessage()

        fun hideLoginOptions()

        fun showBioMessage(str: String)

    }

    interface Presenter : IBasePresenter<View>

}
