/*
 * Chooses between the empty state and the message list for an array of sent mails passed in by the
 * caller. The presenter loads nothing itself.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.SentMessagesContract
import com.garlenor.searchlight.dto.Mail
import javax.inject.Inject

class SentMessagesPresenter(mScheduler: BaseSchedulerProvider) : BasePresenter<SentMessagesContract.View>(), SentMessagesContract.Presenter {

    @Inject
    internal lateinit var application: SearchlightApplication

    fun showMails(mailList: Array<Mail>) {

        // A zero-length array shows the empty state; any other array is passed to the view whole.
        if (mailList.isEmpty()) view?.showSentEmpty()
        else view?.showSentMessages(mailList)

    }

}
