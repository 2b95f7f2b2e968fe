/*
 * Runs the call-type step of self-scheduling. initialize builds the audio (id 0) and video (id 2)
 * choices, wires the views and hands the same choices list to CallSelectionAdapter, which toggles
 * the selection flags. The schedule button reads those flags and calls Step3PresenterImpl to
 * schedule or reschedule, depending on whether an existing dashBoardCall is present.
 * Step3PresenterImpl reports back through the Step3View methods here, which toggle the progress
 * bar, re-enable the button on error or pass a confirmed booking to the fragment.
 */
package com.garlenor.searchlight.selfschduling

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.dto.CallTypeChoiceObject
import com.garlenor.searchlight.dto.DashBoardCall
import com.garlenor.searchlight.dto.SchduleCallResponse

class Step3Presenter(private val fragment2: SelfSchduleCallFragment?,view:View, application: SearchlightApplication,call: DashBoardCall?) : Presenter(fragment2,view, application,call),
        Step3PresenterContract.Step3View, CallSelectionAdapter.SelectionCallbacks {

    private var choices: ArrayList<CallTypeChoiceObject>? = null
    private var titleView: TextView? = null
    private var callTypeList: RecyclerView? = null
    private var scheduleButton: Button? = null
    private var backButton: Button? = null
    private var progressBar: FrameLayout? = null
    private var presenterImpl: Step3PresenterImpl? = null

    override fun initialize() {
        // This must run before the adapter is created below, because the adapter is given this
        // same list reference.
        buildChoices()
        // isCoachGroupSchedulingEnabled becomes the implementation's coachSelected flag, which
        // decides whether a coach id is put into the request.
        presenterImpl = Step3PresenterImpl(this, application, fragment,isCoachGroupSchedulingEnabled)
        titleView = getView()?.findViewById(R.id.txtCallType)
        callTypeList = getView()?.findViewById(R.id.call_type_selection)
        scheduleButton = getView()?.findViewById(R.id.schdule)
        backButton = getView()?.findViewById(R.id.back)
        progressBar = getView()?.findViewById(R.id.progress_barSelfSchdule)
        titleView?.text = localStorage.getStringAt(R.string.call_option_type)
        // A present dashBoardCall means an existing call is being rescheduled, so the button label
        // changes to match.
        if (dashBoardCall != null) scheduleButton?.text = localStorage.getStringAt(R.string.reschedule) else scheduleButton?.text = localStorage.getStringAt(R.string.schedule)
        backButton?.text = localStorage.getStringAt(R.string.back)
        callTypeList?.layoutManager = LinearLayoutManager(getView()?.context)
        callTypeList?.setHasFixedSize(true)
        callTypeList?.addItemDecoration(DividerItemDecoration(this@Step3Presenter.fragment?.activity, DividerItemDecoration.VERTICAL))
        scheduleButton?.apply {
            transformationMethod = null
            isEnabled = true
            setOnClickListener {
                // map is used only for its side effects: each selected choice with id 0 or 2
                // starts one request, and any other id is ignored.
                choices!!.map {
                    when {
                        it.isSelected && it.id == 0 -> {
                            if (dashBoardCall == null) presenterImpl?.scheduleAudio() else presenterImpl?.rescheduleAudio(dashBoardCall!!)
                        }
                        it.isSelected && it.id == 2 -> {
                            if (dashBoardCall == null) presenterImpl?.scheduleVideo() else presenterImpl?.rescheduleVideo(dashBoardCall!!)
                        }
                    }
                }
                // The button is disabled only when a request was actually started; showError turns
                // it back on. For example, with audio selected, scheduleAudio runs and then the
                // button is disabled.
                if (choices!!.any { it.isSelected && (it.id == 0 || it.id == 2) }) isEnabled = false
            }
        }

        backButton?.apply {
            transformationMethod = null
            // When rescheduling, back returns to step 0; for a new booking it returns to step 1.
            setOnClickListener { initFlags() }
        }

        callTypeList?.adapter = CallSelectionAdapter(getView().context, choices, this@Step3Presenter)
    }

    fun initFlags() {
        if (dashBoardCall != null) fragment?.moveToStep(0) else fragment?.moveToStep(1)
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun showError(t: Exception?) {
        scheduleButton?.isEnabled = true
        // Every failure shows the slot-already-booked notice, whatever exception is passed in.
        fragment2?.showNotice(localStorage?.getStringAt(R.string.coach_time_slot_alrady_booked))
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    override fun showScheduled(result: SchduleCallResponse?) {
        // As in the other steps, a booking counts only when its status reports it scheduled; a
        // refused slot gets the slot-already-booked notice.
        if (result?.scheduleCallStatus?.callScheduledStatus == true) fragment?.handleResponse(4, result) else showError(null)
    }

    override fun onChoiceSelected(index: Int) {
        // Only picking video is tracked; the adapter has already set the flag, so setting it again
        // changes nothing.
        if (choices?.get(index)?.id == 2) {
            tracking.trackEvent("Video_Coaching", "VC_Scheduling_Option", "VC_Scheduling_Option")
        }
        choices?.get(index)?.isSelected = true
    }

    private fun buildChoices() {
        choices = ArrayList()
        // Audio starts selected for a new call, or when the existing call's locationPreference is
        // 0. Video starts selected only when an existing call has preference 2, so a call with
        // preference 2 opens with video checked and audio unchecked.
        choices?.add(CallTypeChoiceObject(0, getView().context?.resources?.getString(R.string.fa_mobile_phone), localStorage.getStringAt(R.string.audio_call_option), dashBoardCall == null || dashBoardCall!!.locationPreference == 0))

        choices?.add(CallTypeChoiceObject(2, getView().context?.resources?.getString(R.string.fa_video_camera), localStorage.getStringAt(R.string.video_call_option), (dashBoardCall != null && dashBoardCall!!.locationPreference == 2)))
    }

}
