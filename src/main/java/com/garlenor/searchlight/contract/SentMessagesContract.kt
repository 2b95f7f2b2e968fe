package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Mail
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * MVP presenter and view interface definitions for sent messages lists
 */
interface SentMessagesContract {
    /**
     * Presenter for an implementation of an IBaseView for sent messages list.
     */
    interface Presenter : IBasePresenter<View>

    /**
     * View for presenter implementation for sent messages list
     */
    interface View : IBaseView {
        /**
         * Show empty view for an empty sent messages list.
         */
        fun showSentEmpty()

        /**
         * Show sent messages on the screen
         * @param messages list for the view
         */
        fun showSentMessages(messages: Array<Mail>?)
    }
}
