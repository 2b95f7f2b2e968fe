package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface BioAuthenticationContract {

    interface View : IBaseView {
        fun showBioPrompt()

        fun showBioSuccess()

        fun showBioFailure()

        fun showBioUnavailable()

        fun showBioMessage(str: String)

    }

    interface Presenter : IBasePresenter<View>

}
