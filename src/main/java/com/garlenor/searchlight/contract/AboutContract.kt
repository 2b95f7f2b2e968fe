/*
 * Pairs an about screen's view, which has only no-argument show and hide calls, with a presenter
 * whose five render methods each take the same CompanyObject. The presenter reads the company
 * data, and the view decides how each section looks.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.CompanyObject
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AboutContract {
    interface View : IBaseView {
        fun showProgress3()

        fun hideProgress3()

        fun showAboutContent()

        fun showVersionInfo()

        fun showLicenses()

        fun showPrivacyPolicy()

        fun showTerms()

        fun showRateApp()

        fun showContactSupport()
    }

    interface Presenter : IBasePresenter<View> {
        fun renderContactInfo(mCompanyObject: CompanyObject)

        fun renderDescription(mCompanyObject: CompanyObject)

        fun renderSummary(mCompanyObject: CompanyObject)

        fun renderKeyPeople(mCompanyObject: CompanyObject)

        fun renderCompetitors(mCompanyObject: CompanyObject)
    }
}
