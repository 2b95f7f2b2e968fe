package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.TalkingPointsDto
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for showing talking points.
 */
interface TalkingPointsContract {
    /**
     * No methods beyond IBasePresenter.
     */
    interface Presenter : IBasePresenter<View> {
        fun showTalkingPointsError()

        fun showTalkingPointsSendError()

        fun sendToPhoneNumber(phoneNumber: String)
    }

    /**
     * The error callback's String parameter is named contacts. Both it and the TalkingPointsDto
     * may be null.
     */
    interface View : IBaseView {
        /**
         * Show empty message for talking points
         */
        fun showTalkingPointsEmpty()

        /**
         * Hide talking points
         */
        fun hideTalkingPoints()

        /**
         * Show loading indicator while talking points load.
         */
        fun showTalkingPointsLoading()

        /**
         * Show talking points for user on view
         * @param talkingPoints items to show
         */
        fun showTalkingPoints(talkingPoints: TalkingPointsDto?)

        /**
         * Refresh talking points display.
         */
        fun refreshTalkingPoints()

        /**
         * Show error for talking points
         */
        fun showTalkingPointsError(contacts: String?)
    }
}
