/*
 * Shows a read-only summary of a scheduled call, filled in by a SuccessCallContract.Presenter.
 * onCreate inflates the layout and attaches this activity as the presenter's view. It then wires
 * the close controls and asks the presenter to load the summary from the application's
 * configuration bundle. The presenter answers by calling the show and hide methods; each looks up
 * one view by id and sets its text, image or visibility. Both close controls end the screen
 * through onClick, which also clears callResponse on CoachPoolDetailSingleton.
 */
package com.garlenor.searchlight.activities

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import com.garlenor.searchlight.CoachPoolDetailSingleton
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.SuccessCallContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.views.MuseoSansTextView
import com.garlenor.searchlight.views.RobotoTextView

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

class ActivitySelfScheduling : BaseActivity(), View.OnClickListener, SuccessCallContract.View {

    // Injected Instances
    @Inject
    lateinit var callSuccessPresenter: SuccessCallContract.Presenter
    /**
     * Like callSuccessPresenter above, these lateinit fields are filled only by injectComponent
     * during super.onCreate, so reading them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var localStorageManager3: LocalStorageManager
    /**
     * setupViews applies this typeface to closeAction, so the fa_close label set by showCallShare
     * is drawn in this font.
     */
    @Inject
    lateinit var fontAwesomeTypeface: Typeface


    /**
     * Writes the same closeAction view as showCallShare, but from LocalStorageManager instead of
     * app resources, so whichever of the two runs last decides the label.
     */
    override fun showCallConfirmation() {
        val close: MuseoSansTextView = findViewById(R.id.closeAction)
        close.text = localStorageManager3.getStringAt(R.string.job_profile_close)
    }

    /**
     * Writes meetingTopic's text only; its visibility is switched separately by showCallSaved and
     * showCallEnded.
     */
    override fun showCallDuration(topic: String) {
        val meetingTopic: RobotoTextView = findViewById(R.id.meetingTopic)
        meetingTopic.text = topic
    }

    override fun hideCallControls() {
        val meetingDuration: RobotoTextView = findViewById(R.id.meetingDuration)
        meetingDuration.visibility = View.GONE
    }

    override fun showCallOutcome(title: String) {
        val meetingTitle: RobotoTextView = findViewById(R.id.meetingTitle)
        meetingTitle.text = title
    }

    override fun showCallShare() {
        val close: MuseoSansTextView = findViewById(R.id.closeAction)
        close.text = resources?.getString(R.string.fa_close)
    }

    /**
     * Reverses hideCallControls by making meetingDuration visible again before setting its text,
     * so the presenter can toggle the view back and forth.
     */
    override fun showCallNotes(callDurationString: String) {
        val meetingDuration: RobotoTextView = findViewById(R.id.meetingDuration)
        meetingDuration.visibility = View.VISIBLE
        meetingDuration.text = callDurationString
    }

    /**
     * A null callInfo shows as empty text. showCallError writes to this same view, so the later
     * call wins.
     */
    override fun showCallInfo(callInfo: String?) {
        val meetingTimeAndCoachName: RobotoTextView = findViewById(R.id.meetingTimeAndCoachName)
        meetingTimeAndCoachName.text = callInfo
    }

    override fun showCallLocation(callLocation: String) {
        val userNum: RobotoTextView = findViewById(R.id.userNum)
        userNum.text = callLocation
    }

    /**
     * Called from BaseActivity.onCreate after the base injection. A null component skips injection
     * and leaves this class's fields unset.
     */
    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    override fun showCallThumbnail(imgBitmap: Bitmap) {
        val coachImg: CircleImageView = findViewById(R.id.coachImg)
        coachImg.setImageBitmap(imgBitmap)
    }

    override fun showCallSaved() {
        val meetingTopic: RobotoTextView = findViewById(R.id.meetingTopic)
        meetingTopic.visibility = View.VISIBLE
    }

    override fun showCallRetry() {
        // Add No Image for Coach
        val coachImg: CircleImageView = findViewById(R.id.coachImg)
        coachImg.setImageResource(R.mipmap.ic_launcher_round)
    }

    override fun showCallError(meetingTimeCoachName: String) {
        val meetingTimeAndCoachName: RobotoTextView = findViewById(R.id.meetingTimeAndCoachName)
        meetingTimeAndCoachName.text = meetingTimeCoachName
    }

    /**
     * Answers from the has_two_panes boolean resource, so the result follows the device
     * configuration rather than any call data.
     */
    override fun isCallRecorded(): Boolean {
        return hasTwoPanes()
    }

    /**
     * Shared by closeButton and closeAction. callResponse is cleared before finish, so the
     * singleton does not keep this call's response after the screen closes.
     */
    override fun onClick(view: View?) {
        CoachPoolDetailSingleton.instance.callResponse = null
        finish()
    }

    /**
     * super.onCreate must run first because it injects the presenter and storage fields.
     * setContentView must come before attach and setupViews because every view method here relies
     * on findViewById, which finds nothing until a layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_scheduling)
        callSuccessPresenter.attach(this)
        setupViews()
        // The configuration bundle is passed as is and may be null if the application holds none.
        callSuccessPresenter.loadCallSummary(getSearchlightApplication()?.configurationBundle)
    }

    /**
     * Pairs with showCallStatus, which makes meetingDate visible again and sets its text.
     */
    override fun showCallTimer() {
        val meetingDate: RobotoTextView = findViewById(R.id.meetingDate)
        meetingDate.visibility = View.GONE
    }

    /**
     * Sets the close glyph font and the localized texts, then routes both close controls to
     * onClick.
     */
    fun setupViews() {
        val close: MuseoSansTextView = findViewById(R.id.closeAction)
        close.typeface = fontAwesomeTypeface
        val closeButton: RobotoTextView = findViewById(R.id.closeButton)
        closeButton.text = localStorageManager3.getStringAt(R.string.job_profile_close)
        val mActivityTitle: RobotoTextView = findViewById(R.id.mActivityTitle)
        mActivityTitle.text = localStorageManager3.getStringAt(R.string.call_schdule)
        findViewById<RobotoTextView>(R.id.closeButton).setOnClickListener(this)
        findViewById<MuseoSansTextView>(R.id.closeAction).setOnClickListener(this)
    }

    override fun showCallEnded() {
        val meetingTopic: RobotoTextView = findViewById(R.id.meetingTopic)
        meetingTopic.visibility = View.GONE
    }

    override fun showCallStatus(date: String) {
        val meetingDate: RobotoTextView = findViewById(R.id.meetingDate)
        meetingDate.visibility = View.VISIBLE
        meetingDate.text = date
    }
}
