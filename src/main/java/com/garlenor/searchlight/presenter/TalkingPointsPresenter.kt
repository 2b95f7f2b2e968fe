/*
 * Presenter for the talking points screen: loadTalkingPoints fetches a TalkingPointsDto through
 * RestManager on the io scheduler and delivers it, or an empty state, to the view on the main
 * thread scheduler. The other helpers compute from that DTO's talkingPointsNew map, which is keyed
 * by category and holds ordered point lists: they return sorted category keys, sorted topic titles
 * for one category, or one topic's point as HTML. The three override methods only forward to view
 * calls. mRestManager is a lateinit injected field and must be set before loadTalkingPoints runs.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.TalkingPointsContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.EmailTemplateKeyValue
import com.garlenor.searchlight.dto.TalkingPointDto
import com.garlenor.searchlight.dto.TalkingPointWithOrderDto
import com.garlenor.searchlight.dto.TalkingPointsDto
import io.reactivex.disposables.Disposable
import java.util.Collections
import javax.inject.Inject

class TalkingPointsPresenter
constructor(private val mScheduler: BaseSchedulerProvider) : BasePresenter<TalkingPointsContract.View>(), TalkingPointsContract.Presenter {
    // Both fields are lateinit, so reading either before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    internal lateinit var application: SearchlightApplication
    @Inject
    internal lateinit var mRestManager: RestManager

    fun loadTalkingPoints() {
        // Offline, only onNoConnection is called: no progress indicator is shown and no request is
        // made.
        if (isInternetConnected) {
            // Progress is shown before subscribing and hidden in both the value and the error
            // callbacks, so either outcome clears it.
            view?.showProgress()
            mRestManager.getTalkingPoints()
                .subscribeOn(mScheduler.ioScheduler)
                .observeOn(mScheduler.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<TalkingPointsDto>() {
                    override fun onValue(response: TalkingPointsDto) {
                        view?.hideProgress()
                        view?.showTalkingPoints(response)
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.showTalkingPointsEmpty()
                    }

                    // Registers the subscription with the base presenter through addDisposable.
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else
            view?.onNoConnection()
    }

    override fun showTalkingPointsError() {
        view?.refreshTalkingPoints()
        view?.hideTalkingPoints()
    }

    override fun showTalkingPointsSendError() {
        view?.refreshTalkingPoints()
        view?.showTalkingPointsLoading()
    }

    // Returns the category keys sorted by EmailTemplateKeyValue's own comparison, with each one
    // built from a key and its entry's order. A null DTO or a null map returns an empty array, and
    // so does an empty map.
    fun getTalkingPointKeys(talkingPointsDto: TalkingPointsDto?): Array<String> {
        val emailTemplateKeyValues = ArrayList<EmailTemplateKeyValue>()
        val emailTemplateKeyValueStrings = ArrayList<String>()
        if (talkingPointsDto?.talkingPointsNew != null) {
            for (talkingPointWithOrderDtoMap in talkingPointsDto.talkingPointsNew!!.entries) {
                val key = talkingPointWithOrderDtoMap.key
                val value = talkingPointWithOrderDtoMap.value
                // Prints every entry to standard output as it is read.
                println("$key = $value")
                emailTemplateKeyValues.add(EmailTemplateKeyValue(key, value.order))
            }
            Collections.sort(emailTemplateKeyValues)
        } else
            return emailTemplateKeyValueStrings.toTypedArray()
        for (emailTemplateKeyValue in emailTemplateKeyValues) {
            emailTemplateKeyValueStrings.add(emailTemplateKeyValue.getmKey())
        }
        return emailTemplateKeyValueStrings.toTypedArray()
    }

    // The phone number is only passed to the view's showTalkingPointsError; nothing is sent from
    // here.
    override fun sendToPhoneNumber(phoneNumber: String) {
        view?.refreshTalkingPoints()
        view?.showTalkingPointsError(phoneNumber)
    }

    fun getFormattedPoint(talkingPointsDto: TalkingPointsDto?, mTopic: String, mCategory: String): String {
        // A null DTO or map yields an empty string. A present map with an unknown category or
        // topic yields the fallback "-".
        if (talkingPointsDto?.talkingPointsNew != null) {
            val talkingPointsNew = talkingPointsDto.talkingPointsNew
            val talkingPointWithOrderDto: TalkingPointWithOrderDto? = talkingPointsNew!![mCategory]
            var point = "-"

            if (talkingPointWithOrderDto != null) {

                val talkingPointDtoList = talkingPointWithOrderDto.talkingPointList
                // The loop never breaks, so if two points share the title, the later one in the
                // list wins.
                for (talkingPointDto in talkingPointDtoList) {
                    if (mTopic == talkingPointDto.title) {
                        point = talkingPointDto.point
                    }
                }
            }
            // Converts plain text to HTML: "- A\n- B" becomes "&bull; A<br>&bull; B". A lone "-"
            // has no following space, so the fallback stays "-".
            return point.replace("\n", "<br>").replace("- ", "&bull; ")
        } else
            return ""
    }

    // Collects the points of the entry whose key equals mCategory, and map keys are unique. It
    // sorts them by TalkingPointDto's own comparison and returns their titles in that order. A
    // null DTO, a null map or an unknown category gives an empty array.
    fun getTopicTitles(talkingPointsDto: TalkingPointsDto?, mCategory: String): Array<String> {
        val topics: MutableList<String> = ArrayList()
        val talkingPointDtoArrayList = ArrayList<TalkingPointDto>()
        if (talkingPointsDto?.talkingPointsNew != null) {
            for (talkingPointWithOrderDtoMap in talkingPointsDto.talkingPointsNew!!.entries) {
                val key = talkingPointWithOrderDtoMap.key
                val value = talkingPointWithOrderDtoMap.value
                if (mCategory == key)
                    for (talkingPointDto in value.talkingPointList)
                        talkingPointDtoArrayList.add(talkingPointDto)
            }
            Collections.sort(talkingPointDtoArrayList)
        } else
            return topics.toTypedArray()
        for (talkingPointDto in talkingPointDtoArrayList)
            topics.add(talkingPointDto.title)
        return topics.toTypedArray()
    }
}
