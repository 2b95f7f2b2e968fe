/*
 * Declares the dashboard's view and presenter. Each of the nine presenter load calls, profile
 * completion included, has a matching view method that takes its own DashBoard or ProfileCompleted
 * DTO. Load failures reach the view as RetrofitException, and cancelling a call has its own error
 * and success methods.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.dto.CancelCallResponse
import com.garlenor.searchlight.dto.DashBoardAutomated
import com.garlenor.searchlight.dto.DashBoardCall
import com.garlenor.searchlight.dto.DashBoardCoachMessages
import com.garlenor.searchlight.dto.DashBoardEvent
import com.garlenor.searchlight.dto.DashBoardHandpicked
import com.garlenor.searchlight.dto.DashBoardTargets
import com.garlenor.searchlight.dto.DashBoardTrack
import com.garlenor.searchlight.dto.DashBoardTrendingContent
import com.garlenor.searchlight.dto.ProfileCompleted
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface DashboardContract {

    interface View : IBaseView {
        fun showProfileProgress(completion: ProfileCompleted)

        fun showAutomatedCard(item: DashBoardAutomated)

        fun showCoachMessagesCard(item: DashBoardCoachMessages)

        fun showEventCard(item: DashBoardEvent)

        fun showHandpickedCard(item: DashBoardHandpicked)

        fun showTargetsCard(item: DashBoardTargets)

        fun showTrendingCard(item: DashBoardTrendingContent)

        fun showTrackCard(track: DashBoardTrack)

        fun showCallCard(call: DashBoardCall)

        fun showLoadError(error: RetrofitException)

        /**
         * Pairs the error with the DashBoardCall it concerns, so the view can tell which call
         * failed. showLoadError carries only the error.
         */
        fun showCallError(error: RetrofitException, call: DashBoardCall)

        fun showCallCancelled(response: CancelCallResponse)

        fun showRefreshing()

        fun hideRefreshing()

        fun showDashboardLoading()

        fun hideDashboardLoading()

        fun showDashboardEmpty()

        fun showDashboardContent()

        fun showDashboardError()

        fun showDashboardRetry()

    }

    interface Presenter : IBasePresenter<View> {
        fun loadProfileCompleted()

        fun loadAutomated()

        fun loadCall()

        fun loadCoachMessages()

        fun loadEvents()

        fun loadHandpicked()

        fun loadTrendingContent()

        fun loadTargets()

        fun loadTrack()

        /**
         * Cancels using the whole DashBoardCall from the card rather than an id.
         */
        fun cancelCall(participantMeetingDTO: DashBoardCall)

        /**
         * Same shape as CareerCoachMessageContract's inject: the AppComponent is passed in so that
         * the implementation can have its fields injected.
         */
        fun inject(mAppComponent: AppComponent)
    }

}
