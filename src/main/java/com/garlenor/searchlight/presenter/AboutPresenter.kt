/*
 * Presenter for the about screen: each render method takes a CompanyObject, checks whether the
 * fields it covers are present, and calls one of two view methods depending on the result. The
 * methods share no state and can be called in any order. Every view call is skipped while no view
 * is attached.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AboutContract
import com.garlenor.searchlight.dto.CompanyObject
import com.garlenor.searchlight.utils.StringUtils

class AboutPresenter(scheduler: BaseSchedulerProvider) : BasePresenter<AboutContract.View>(), AboutContract.Presenter {

    override fun renderContactInfo(mCompanyObject: CompanyObject) {
        // Only when all eight contact fields are null or empty does it call showProgress3; a
        // single non-empty field is enough to call showPrivacyPolicy.
        if(StringUtils.isNullOrEmpty(mCompanyObject.phoneNumber)
                && StringUtils.isNullOrEmpty(mCompanyObject.hqaddressString)
                && StringUtils.isNullOrEmpty(mCompanyObject.foundedYear)
                && StringUtils.isNullOrEmpty(mCompanyObject.revenue)
                && StringUtils.isNullOrEmpty(mCompanyObject.website)
                && StringUtils.isNullOrEmpty(mCompanyObject.financialUrl)
                && StringUtils.isNullOrEmpty(mCompanyObject.companyType)
                && StringUtils.isNullOrEmpty(mCompanyObject.employeeCount)) {
            view?.showProgress3()
        }else {
            view?.showPrivacyPolicy()
        }
    }

    override fun renderDescription(mCompanyObject: CompanyObject) {
        // A null or empty description leads to showLicenses, anything else to showContactSupport.
        if(StringUtils.isNullOrEmpty(mCompanyObject.description)) {
            view?.showLicenses()
        }else{
            view?.showContactSupport()
        }
    }

    override fun renderSummary(mCompanyObject: CompanyObject) {
        // Always calls showRateApp, whatever the company data holds.
        view?.showRateApp()
    }

    override fun renderKeyPeople(mCompanyObject: CompanyObject) {
        // A non-empty keyPeoples list calls hideProgress3; a null or empty list calls
        // showAboutContent.
        if(!mCompanyObject.keyPeoples.isNullOrEmpty()) {
            view?.hideProgress3()
        }else{
            view?.showAboutContent()
        }
    }

    override fun renderCompetitors(mCompanyObject: CompanyObject) {
        // As with key people, a non-empty competitors list calls showVersionInfo, and a null or
        // empty one calls showTerms.
        if(!mCompanyObject.competitors.isNullOrEmpty()) {
            view?.showVersionInfo()
        }else {
            view?.showTerms()
        }
    }

}
