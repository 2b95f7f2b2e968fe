/*
 * Sends schedule and reschedule requests for the chosen call type, passing 0 for audio and 2 for
 * video as the location preference. Each request first shows progress, runs on the io scheduler
 * and is observed on the main thread. It then hides progress and calls either showScheduled or
 * showError on the view. The request body is built from the fragment's schedulePayload plus either
 * the existing call or the fragment's selected calls.
 */
package com.garlenor.searchlight.selfschduling

import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.DashBoardCall
import com.garlenor.searchlight.dto.MeetingTio
import com.garlenor.searchlight.dto.SchduleCallResponse
import com.garlenor.searchlight.dto.SelectedCoachingCallList
import com.garlenor.searchlight.presenter.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

open class Step3PresenterImpl(private var view: Step3PresenterContract.Step3View?, private var app: SearchlightApplication?,private var fragment: SelfSchduleCallFragment?,private var coachSelected:Boolean) {
    init {
        // Injection fills mRestManager here; if it is skipped, the first request fails with
        // UninitializedPropertyAccessException from the lateinit property.
        this.app?.appComponent?.inject(this)
    }

    @Inject
    lateinit var mRestManager: RestManager


    open fun scheduleAudio() {
        requestSchedule(0)
    }

    open fun rescheduleAudio(call: DashBoardCall) {
        requestReschedule(0, call)
    }

    open fun scheduleVideo() {
        requestSchedule(2)
    }

    open fun rescheduleVideo(call: DashBoardCall) {
        requestReschedule(2, call)
    }

    /**
     * Progress is hidden before the view is told of the error, so the view can re-enable its
     * controls on a clean screen.
     */
    fun onScheduleError(t: Exception?) {
        view?.hideProgress()
        view?.showError(t)
    }

    fun onScheduleSuccess(result: SchduleCallResponse?) {
        view?.hideProgress()
        view?.showScheduled(result)
    }

    private fun requestSchedule(option: Int) {
        view?.showProgress()
        mRestManager.scheduleCall(buildMeetingRequest(option, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter.GarleNorServiceObserver<SchduleCallResponse>() {
                    override fun onValue(result: SchduleCallResponse) {
                        // The base observer's onValue runs before the view is notified.
                        super.onValue(result)
                        onScheduleSuccess(result)
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        // Only Retrofit errors are routed to the view through this override.
                        super.onRetrofitError(t)
                        onScheduleError(t)
                    }
                })
    }

    private fun requestReschedule(option: Int, call: DashBoardCall?) {
        view?.showProgress()
        // This differs from requestSchedule only in the endpoint and in passing the call, which
        // adds the meeting id and the call entry.
        mRestManager.rescheduleCall(buildMeetingRequest(option, call))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter.GarleNorServiceObserver<SchduleCallResponse>() {
                    override fun onValue(result: SchduleCallResponse) {
                        super.onValue(result)
                        onScheduleSuccess(result)
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        super.onRetrofitError(t)
                        onScheduleError(t)
                    }
                })
    }

    private fun buildMeetingRequest(option: Int, call: DashBoardCall?): MeetingTio {
        val dataObject = fragment?.schedulePayload
        val request = MeetingTio()
        // Any?.toString() turns a missing key or null value into the text "null", which is what
        // would be sent.
        request?.startDate=dataObject?.get("startDateEpoch").toString()
        request?.endDate=dataObject?.get("endDateEpoch").toString()
        request?.locationPreference=option
        // The coach id is sent only in coach-selected mode, and a value that is not an integer
        // makes toInt() throw NumberFormatException.
        if (coachSelected) request?.coachID=dataObject?.get("coachId").toString().toInt()
        if (call != null) {
            request?.meetingId = call.userCoachMeetingId
            val selectedCoachingCall = SelectedCoachingCallList()
            // A missing userCoachMeetingId gives a cmsCallID of 0.
            selectedCoachingCall.cmsCallID = if (call.userCoachMeetingId != null) call.userCoachMeetingId!!.toInt() else 0
            selectedCoachingCall.coachingCallTitle = call.coachingCallName
            val selectedCoachingCallList = ArrayList<SelectedCoachingCallList>()
            selectedCoachingCall?.let { selectedCoachingCallList.add(it) }
            request?.selectedCoachingCallList = selectedCoachingCallList
        } else {
            val selectedCoachingCallList = ArrayList<SelectedCoachingCallList>()
            // For a new booking, selectedCalls must be a single SelectedCoachingCallList; a null
            // or any other type makes the cast throw.
            selectedCoachingCallList.add(fragment?.selectedCalls as SelectedCoachingCallList)
            request?.selectedCoachingCallList = selectedCoachingCallList
        }
        return request
    }
}
