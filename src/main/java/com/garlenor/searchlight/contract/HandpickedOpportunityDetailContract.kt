package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.CompanyObject
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for the detail screen of one handpicked opportunity.
 */
interface HandpickedOpportunityDetailContract {
    interface Presenter : IBasePresenter<View> {
        fun onOpportunityClick(handpickedOpportunity: HandpickedOpportunity)

        fun canvassOpportunity(handpickedOpportunity: HandpickedOpportunity, position: Int)

        fun uncanvassOpportunity(handpickedOpportunity: HandpickedOpportunity, position: Int)

        fun loadContacts(handpickedOpportunity: HandpickedOpportunity)

        fun showDescription(handpickedOpportunity: HandpickedOpportunity)

        fun showCanvassedMessage(opportunity: HandpickedOpportunity?)

        fun fetchOpportunityById(id: Int)

        fun showOpportunityHeader(handpickedOpportunity: HandpickedOpportunity, stringUserIcon: String)

        fun showLocationDetails(opportunity: HandpickedOpportunity?)

        fun showContactDetails(handpickedOpportunity: HandpickedOpportunity)

        fun showTitle(handpickedOpportunity: HandpickedOpportunity)
    }

    /**
     * Most show methods take no arguments, so the view must already hold the opportunity it
     * renders. updateOpportunityItem and confirmOpportunityAction pass the opportunity with its
     * list position. showCompanyDetails is the only method with non-null parameters, so callers
     * must resolve the name and company first. showOpportunityProgress takes progress and total
     * separately, for example 3 and 5 for three of five.
     */
    interface View : IBaseView {
        /**
         * Show opportunity owner details
         */
        fun showOpportunityOwner()

        /**
         * Show an actions list for the opportunity
         */
        fun showOpportunityActions()

        /**
         * Show opportunity note
         */
        fun showOpportunityNote(note: String?)

        /**
         * Show opportunity as closed.
         */
        fun showOpportunityClosed()

        /**
         * Show opportunity as won
         */
        fun showOpportunityWon()

        /**
         * Show opportunity timeline status
         */
        fun showOpportunityTimeline()

        /**
         * Show opportunity tasks
         */
        fun showOpportunityTasks()

        /**
         * Show the opportunity deadline details.
         */
        fun showOpportunityDeadline()

        /**
         * Show the opportunity value for the opportunity.
         */
        fun showOpportunityValue()

        /**
         * Show the opportunity stage details
         */
        fun showOpportunityStage()

        /**
         * Show the opportunity contacts
         */
        fun showOpportunityContacts()

        /**
         * Show the company with opportunity
         */
        fun showOpportunityCompany()

        /**
         * Show company details for opportunity
         */
        fun showCompanyDetails(name: String, company: CompanyObject)

        /**
         * Show opportunity address for the company
         */
        fun showOpportunityAddress(address: String?, city: String?, zipcode: String?)

        /**
         * Show the list of contacts for the company
         */
        fun showContacts(contacts: Array<UserContact?>?)

        /**
         * Update the opportunity at a specific position in the list.
         */
        fun updateOpportunityItem(opportunity: HandpickedOpportunity?, position: Int)

        /**
         * Show actual opportunity progress, and total progress.
         */
        fun showOpportunityProgress(progress: Int, total: Int)

        /**
         * Show confirmation of the action performed.
         */
        fun confirmOpportunityAction(opportunity: HandpickedOpportunity?, position: Int)

        /**
         * Hide the actions list of actions for opportunity
         */
        fun hideOpportunityActions()

        /**
         * Show the opportunity score
         */
        fun showOpportunityScore(score: Int)

        /**
         * Show empty view for the opportunity
         */
        fun showOpportunityEmpty()

        /**
         * Show the opportunity comment
         */
        fun showOpportunityCommentBox()

        /**
         * Hide the opportunity comment editor
         */
        fun hideOpportunityCommentBox()

        /**
         * Show the opportunity rank
         */
        fun showOpportunityRank(opportunityRank: Int)

        /**
         * Show the opportunity history
         */
        fun showOpportunityHistory()

        /**
         * Show opportunity documents
         */
        fun showOpportunityDocuments()

        /**
         * Show more options menu for the opportunity
         */
        fun showOpportunityMenu()

        /**
         * Show the date an opportunity is  planned for follow-up
         */
        fun showOpportunityFollowUp()

        /**
         * Show opportunity reminder icon
         */
        fun showOpportunityReminder()

        /**
         * Show priority for the opportunity
         */
        fun showOpportunityPriority()

        /**
         * Show the status badge for an opportunity
         */
        fun showOpportunityStatusBadge()

        /**
         * Show any opportunity footer
         */
        fun showOpportunityFooter()
    }
}
