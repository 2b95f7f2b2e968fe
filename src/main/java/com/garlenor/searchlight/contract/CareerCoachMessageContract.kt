/*
 * Declares a coach messaging screen. The view shows a Coach's name, title and photo, a
 * Message.List, or empty and error states. The presenter loads the coach and the messages and
 * sends a Message.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.dto.Coach
import com.garlenor.searchlight.dto.Message
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface CareerCoachMessageContract {

    interface View : IBaseView {
        fun showCoachName(coach: Coach)

        fun showCoachTitle(coach: Coach)

        fun showCoachPhoto(coach: Coach)

        fun showCoachError()

        fun setLoading(loading: Boolean)

        fun showNoMessages()

        fun showMessagesError()

        fun showMessageList(list: Message.List)

        fun showSendError()

        fun showSendSuccess()

        fun showCoachDetails()

        fun showNoCoach()

    }

    interface Presenter : IBasePresenter<View> {
        fun sendMessage(message: Message)

        fun loadCoach()

        fun loadMessages()

        /**
         * In CareerCoachMessagePresenter this fills restManager, which every load and send call
         * reads.
         */
        fun inject(mAppComponent: AppComponent)

    }

}
