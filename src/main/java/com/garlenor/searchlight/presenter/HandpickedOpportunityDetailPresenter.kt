/*
 * Presenter for a handpicked-opportunity detail screen. Each contract method either picks view
 * calls from the opportunity's fields, or, for network actions, checks isInternetConnected, runs a
 * RestManager call on the scheduler's io scheduler and delivers the result on its main-thread
 * scheduler. Every request's Disposable goes to addDisposable from the base presenter.
 * mRestManager is lateinit, so it must be assigned before any network method runs. All view calls
 * use safe calls, so nothing happens when no view is attached.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.HandpickedOpportunityDetailContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.CompanyInfoParent
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.utils.StringUtils

import io.reactivex.disposables.Disposable

/**
 * The scheduler provider is injected, so the threading of every request follows whatever provider
 * is passed in.
 */
class HandpickedOpportunityDetailPresenter(private val scheduler: BaseSchedulerProvider) : BasePresenter<HandpickedOpportunityDetailContract.View>(), HandpickedOpportunityDetailContract.Presenter {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before loadCompanyInfo, canvassOpportunity, uncanvassOpportunity, loadContacts or
     * fetchOpportunityById is called.
     */
    lateinit var mRestManager: RestManager

    companion object

    override fun loadCompanyInfo(id: Int, type: String) {
        if (isInternetConnected) {
            // Called before the request starts; offline, only onNoConnection runs and no request
            // is made.
            view?.showOpportunityEmpty()
            // The second argument is the fixed source "Handpicked"; only id and type vary per
            // call.
            mRestManager.getCompanyInfo(id, "Handpicked", type)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribeWith(object : GarleNorServiceObserver<CompanyInfoParent>() {
                        override fun onSubscribed(d: Disposable) {
                            // Passing the Disposable to addDisposable lets the base presenter
                            // track this subscription; every request in this presenter does the
                            // same.
                            addDisposable(d)
                        }

                        override fun onValue(response: CompanyInfoParent) {
                            view?.showOpportunityCompany()
                            // Both checks are needed: a company whose description is null or empty
                            // falls back to showOpportunityWon, exactly as a missing company does.
                            if (response.companyObject != null && !StringUtils.isNullOrEmpty(response.companyObject?.description)) {
                                view?.showCompanyDetails(type, response.companyObject)
                            } else {
                                view?.showOpportunityWon()
                            }
                        }

                        // A failed request ends in the same two view calls as an empty company, so
                        // the view cannot tell the two cases apart from these calls.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.showOpportunityCompany()
                            view?.showOpportunityWon()
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * The opportunity passed in is not used; the click only triggers showOpportunityStage.
     */
    override fun onOpportunityClick(handpickedOpportunity: HandpickedOpportunity) {
        view?.showOpportunityStage()
    }

    /**
     * Saves the opportunity and, on success, updates the item at position in the view. Progress is
     * hidden on both success and error so the indicator is cleared after either outcome. Offline,
     * showOpportunityMenu runs before onNoConnection and nothing is sent.
     */
    override fun canvassOpportunity(handpickedOpportunity: HandpickedOpportunity, position: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.saveHandpickedOpportunity(handpickedOpportunity)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribeWith(object : GarleNorServiceObserver<Void>() {
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.updateOpportunityItem(handpickedOpportunity, position)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.hideOpportunityCommentBox()
                        }
                    })
        } else {
            view?.showOpportunityMenu()
            view?.onNoConnection()
        }
    }

    /**
     * Mirrors canvassOpportunity with a delete request: success confirms the action for the same
     * item and position, error calls showOpportunityValue, and offline calls
     * showOpportunityContacts before onNoConnection.
     */
    override fun uncanvassOpportunity(handpickedOpportunity: HandpickedOpportunity, position: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.deleteHandpickedOpportunity(handpickedOpportunity)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribeWith(object : GarleNorServiceObserver<Void>() {
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.confirmOpportunityAction(handpickedOpportunity, position)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showOpportunityValue()
                        }
                    })
        } else {
            view?.showOpportunityContacts()
            view?.onNoConnection()
        }
    }

    override fun loadContacts(handpickedOpportunity: HandpickedOpportunity) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getHandpickedContacts(handpickedOpportunity)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainThreadScheduler)
                    .subscribeWith(object : GarleNorServiceObserver<UserContact.List>() {
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onValue(response: UserContact.List) {
                            view?.hideProgress()
                            val userContactList = response.getUserContactList()
                            val size = response.getSize()
                            // The count comes from getSize, not from the list itself, and chooses
                            // one of three calls: for example 3 goes to showOpportunityScore(3), 1
                            // to showOpportunityRank(1), and 0 or any negative value to
                            // showOpportunityHistory.
                            if (size > 1) {
                                view?.showOpportunityScore(size)
                            } else if (size == 1) {
                                view?.showOpportunityRank(size)
                            } else {
                                view?.showOpportunityHistory()
                            }
                            // Runs whatever the size was, pairing the count with the opportunity's
                            // master id, and is followed by the contact list.
                            view?.showOpportunityProgress(size, handpickedOpportunity.getOpportunityMasterId())
                            view?.showContacts(userContactList)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showOpportunityCommentBox()
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    override fun showDescription(handpickedOpportunity: HandpickedOpportunity) {
        // A null or empty description shows the timeline; any other description triggers two view
        // calls in the order given.
        if (StringUtils.isNullOrEmpty(handpickedOpportunity.getDescription())) {
            view?.showOpportunityTimeline()
        } else {
            view?.showOpportunityTasks()
            view?.showOpportunityClosed()
        }
    }

    override fun showCanvassedMessage(opportunity: HandpickedOpportunity?) {
        // A null opportunity or one that is not canvassed makes no view call.
        if (opportunity != null && opportunity.isCanvassed) {
            view?.showOpportunityFollowUp()
        }
    }

    /**
     * Calls clickUserJob with the given id. Success and failure are both ignored. Unlike the other calls, it does not check connectivity first.
     */
    override fun fetchOpportunityById(id: Int) {
        // The subscription is still registered through addDisposable like the others, and no
        // progress indicator is shown.
        mRestManager.clickUserJob(id)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribeWith(object : GarleNorServiceObserver<Void>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    // The result of this call is not shown to the user.
                    override fun onSuccess() {

                    }

                    override fun onRetrofitError(t: RetrofitException) {

                    }
                })
    }

    override fun showOpportunityHeader(handpickedOpportunity: HandpickedOpportunity, stringUserIcon: String) {
        // The first true flag wins, checked in the order event, contact, company, job; if none is
        // set, the view is not called. Jobs pass title and company as the first two arguments,
        // while the other branches pass opportunityName first.
        if (handpickedOpportunity.isEvent) {
            view?.showOpportunityAddress(handpickedOpportunity.opportunityName, handpickedOpportunity.eventDate, StringUtils.formCityStateCountry(handpickedOpportunity.city, handpickedOpportunity.state, handpickedOpportunity.country))
        } else if (handpickedOpportunity.isContact) {
            // The third line joins company, three spaces, the icon and " 0"; for company "X" and
            // icon "I" the result is "X   I 0".
            val builder = StringBuilder().append(handpickedOpportunity.company).append("   ").append(stringUserIcon).append(" 0")
            view?.showOpportunityAddress(handpickedOpportunity.opportunityName, handpickedOpportunity.title, builder.toString())
        } else if (handpickedOpportunity.isCompany) {
            // This branch appends a fixed string literal instead of stringUserIcon after the
            // formatted location.
            view?.showOpportunityAddress(handpickedOpportunity.opportunityName, handpickedOpportunity.url, StringUtils.formCityStateCountry(handpickedOpportunity.city, handpickedOpportunity.state, handpickedOpportunity.country) + "   " + "\uF007" + " 0")
        } else if (handpickedOpportunity.isJob) {
            view?.showOpportunityAddress(handpickedOpportunity.title, handpickedOpportunity.company, StringUtils.formCityStateCountry(handpickedOpportunity.city, handpickedOpportunity.state, handpickedOpportunity.country) + "   " + stringUserIcon + " 0")
        }
    }

    override fun showLocationDetails(opportunity: HandpickedOpportunity?) {
        // These three calls run for any opportunity, including null, before the content check.
        view?.showOpportunityDeadline()
        view?.hideOpportunityActions()
        view?.showOpportunityReminder()
        // Footer and owner are shown when any one of location, url or description is non-empty;
        // the status badge appears only when all three are null or empty.
        if (!StringUtils.isNullOrEmpty(opportunity?.location) || !StringUtils.isNullOrEmpty(opportunity?.getUrl()) || !StringUtils.isNullOrEmpty(opportunity?.description)) {
            view?.showOpportunityFooter()
            view?.showOpportunityOwner()
        } else {
            view?.showOpportunityStatusBadge()
        }
    }

    override fun showContactDetails(handpickedOpportunity: HandpickedOpportunity) {
        view?.showOpportunityDeadline()
        view?.showOpportunityReminder()
        // Priority is shown only when both email and phone number are missing; either one alone is
        // enough for actions and documents.
        if (StringUtils.isNullOrEmpty(handpickedOpportunity.getEmail()) && StringUtils.isNullOrEmpty(handpickedOpportunity.getPhoneNumber())) {
            view?.showOpportunityPriority()
        } else {
            view?.showOpportunityActions()
            view?.showOpportunityDocuments()
        }
    }

    override fun showTitle(handpickedOpportunity: HandpickedOpportunity) {
        // Jobs use the company and companies use the opportunity name; events, contacts and any
        // other kind make no view call.
        if (handpickedOpportunity.isJob) {
            view?.showOpportunityNote(handpickedOpportunity.company)
        } else if (handpickedOpportunity.isCompany) {
            view?.showOpportunityNote(handpickedOpportunity.opportunityName)
        }
    }
}
