/*
 * Shows the video call screen and drives it from a background VideoCallingService. When created,
 * it reads the launch extras, starts the service in the foreground if it is not already running,
 * and then builds the controls. When started, it binds to the service if the service is running.
 * Once bound, it registers itself as the service's VideoCallContract view, so the service can
 * switch the screen between waiting, reconnecting, coach-image and remote-video states. Button
 * clicks and the user leaving the screen are passed on as calls to the service's listener.
 */
package com.garlenor.searchlight.videocalling

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.videocalling.videocallingservice.VideoCallingService
import com.garlenor.searchlight.videocalling.videocallingservice.VideoCallingServiceListener
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.TwilioException
import android.widget.ImageView
import android.widget.TextView
import com.twilio.video.VideoView

class VideoCallingActivity : VideoCallBaseActivity(), VideoCallContract.VideoCallView,
    View.OnClickListener {

    private var searchlightApplication: SearchlightApplication? = null

    /**
     * Set when the user backs out or leaves via the home action, and checked again in onStart when
     * the screen returns.
     */
    private var userLeft = false
    /**
     * Read from the launch intent in startVideoService and used by setupControls to enable the
     * minimize icon, so it must be set before setupViews runs.
     */
    private var showOverlay = false
    private var progressBar: ProgressBar? = null
    /**
     * Filled only after binding succeeds. Until then every call through it is skipped by the
     * safe-call operator.
     */
    private var serviceListener: VideoCallingServiceListener? = null

    // Takes the service's listener once bound and attaches this view to it
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // A safe cast, so a binder of any other type leaves the listener null and nothing is
            // attached.
            val videoServiceBinder = iBinder as? VideoCallingService.VideoServiceBinder
            serviceListener = videoServiceBinder?.getService()
            notifyServiceListener()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {}
    }

    /**
     * Adds a centered, indeterminate spinner to the container layout and starts it hidden.
     * showProgress and hideProgress toggle it later.
     */
    private fun addProgressBar() {
        progressBar = ProgressBar(this)
        progressBar?.isIndeterminate = true
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressBar?.layoutParams = params
        val ll = findViewById<RelativeLayout>(R.id.container)
        ll.addView(progressBar)
        progressBar?.visibility = View.GONE
    }

    private fun startVideoService() {
        // The flag is read before the service check, so it is set even when an already-running
        // service is reused.
        showOverlay = intent?.getBooleanExtra("show_overlay",false) ?: false
        val videoCallingUtils = VideoCallingUtils(searchlightApplication)
        // The service's ongoing notification is posted on this channel.
        videoCallingUtils.createNotificationChannel()
        // The service is started only when it is not already running. A call already in progress
        // therefore keeps its original token and room, and the extras below are forwarded only on
        // a fresh start.
        if (!videoCallingUtils.isServiceRunning(VideoCallingService::class.java)) {
            val startServiceIntent = Intent(this, VideoCallingService::class.java)
            startServiceIntent.putExtra("twilio_access_token",intent?.getStringExtra("twilio_access_token"))
            startServiceIntent.putExtra("room_name",intent?.getStringExtra("room_name"))
            startServiceIntent.putExtra("show_overlay",intent?.getBooleanExtra("show_overlay",false))
            ContextCompat.startForegroundService(this, startServiceIntent)
        }
    }

    /**
     * Routes the volume keys to the voice-call stream, labels the coach name, then builds the
     * spinner and controls and opens in the waiting state.
     */
    private fun setupViews() {
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        findViewById<TextView>(R.id.coachName).text = "${localStorageManager.getStringAt(R.string.video_coach)}${searchlightApplication?.coach?.firstName}"
        addProgressBar()
        setupControls()
        showWaitingForCoach()
    }

    /**
     * The starting labels match showMuteAudioButton and showUnhideVideoButton, so the screen opens
     * as if audio is on and local video is hidden.
     */
    private fun setupControls(){
        findViewById<TextView>(R.id.muteUnmute).text = localStorageManager.getStringAt(R.string.mute_audio)
        findViewById<TextView>(R.id.muteUnmute).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmute_24dp,0,0)
        findViewById<TextView>(R.id.muteUnmute).setOnClickListener(this)
        findViewById<TextView>(R.id.hideShow).text = localStorageManager.getStringAt(R.string.unhide_video)
        findViewById<TextView>(R.id.hideShow).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_videocam_off_24dp,0,0)
        findViewById<TextView>(R.id.hideShow).setOnClickListener(this)
        findViewById<TextView>(R.id.endCall).text = localStorageManager.getStringAt(R.string.end_call)
        findViewById<TextView>(R.id.endCall).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_call_end_24dp,0,0)
        findViewById<TextView>(R.id.endCall).setOnClickListener(this)
        findViewById<View>(R.id.minimizeIcon).isEnabled = showOverlay
        findViewById<View>(R.id.minimizeIcon).setOnClickListener(this)
    }

    private fun notifyServiceListener() {
        serviceListener?.attachVideoCallView(this)
    }

    override fun showMuteAudioButton() {
        findViewById<TextView>(R.id.muteUnmute).text = localStorageManager.getStringAt(R.string.mute_audio)
        findViewById<TextView>(R.id.muteUnmute).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unmute_24dp,0,0)
    }

    override fun showHideVideoButton() {
        findViewById<TextView>(R.id.hideShow).text = localStorageManager.getStringAt(R.string.hide_video)
        findViewById<TextView>(R.id.hideShow).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_videocam_24dp,0,0)
    }

    override fun showUnmuteAudioButton() {
        findViewById<TextView>(R.id.muteUnmute).text = localStorageManager.getStringAt(R.string.unmute_audio)
        findViewById<TextView>(R.id.muteUnmute).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mute_24dp,0,0)
    }


    /**
     * The minimize icon is revealed right away, and onRevealTimeout is run 14000 ms (14 s) later
     * through a Handler on the calling thread's looper.
     */
    override fun showMinimizeIconTemporarily() {
        revealView(findViewById<View>(R.id.minimizeIcon))
        Handler().postDelayed({
            onRevealTimeout()
        }, 14000)
    }

    override fun showUnhideVideoButton() {
        findViewById<TextView>(R.id.hideShow).text = localStorageManager.getStringAt(R.string.unhide_video)
        findViewById<TextView>(R.id.hideShow).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_videocam_off_24dp,0,0)
    }

    override fun showWaitingState() {
        showWaitingForCoach()
    }

    /**
     * This, showWaitingForCoach and showRemoteVideo each make exactly one of the waiting text, the
     * video view and the coach image visible.
     */
    override fun showCoachImage() {
        setViewVisible(findViewById<TextView>(R.id.waitingCoach), false)
        setViewVisible(findViewById<VideoView>(R.id.videoView), false)
        setViewVisible(findViewById<ImageView>(R.id.coachImg), true)
        findViewById<ImageView>(R.id.coachImg).setImageResource(R.mipmap.ic_launcher_round)
    }

    override fun resetWaitingState() {
        showWaitingForCoach()
    }

    override fun finishCall() {
        finish()
    }

    /**
     * Only the waiting text is shown and relabeled; the video view and coach image keep their
     * current visibility.
     */
    override fun showReconnecting() {
        findViewById<TextView>(R.id.waitingCoach).visibility = View.VISIBLE
        findViewById<TextView>(R.id.waitingCoach).text = localStorageManager.getStringAt(R.string.reconnecting)
    }

    fun showWaitingForCoach() {
        setViewVisible(findViewById<TextView>(R.id.waitingCoach), true)
        setViewVisible(findViewById<VideoView>(R.id.videoView), false)
        setViewVisible(findViewById<ImageView>(R.id.coachImg), false)
        findViewById<TextView>(R.id.waitingCoach).text = localStorageManager.getStringAt(R.string.waiting_for_coach)
    }


    private fun setViewVisible(view: View, shouldVisible: Boolean) {
        view.visibility = if (shouldVisible) View.VISIBLE else View.GONE
    }

    override fun showRemoteVideo(remoteVideoTrack: RemoteVideoTrack) {
        setViewVisible(findViewById<TextView>(R.id.waitingCoach), false)
        setViewVisible(findViewById<VideoView>(R.id.videoView), true)
        setViewVisible(findViewById<ImageView>(R.id.coachImg), false)
        // The remote track draws into the on-screen VideoView, which was made visible just above.
        remoteVideoTrack.addRenderer(findViewById<VideoView>(R.id.videoView))
    }

    /**
     * The exception is not shown to the user. The dialog always uses the same stored message, and
     * pressing OK closes the screen.
     */
    override fun showError(exception: TwilioException) {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(localStorageManager.getStringAt(R.string.app_name))
        dialog.setMessage(localStorageManager.getStringAt(R.string.profile_not_saved_error))
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE, localStorageManager.getStringAt(R.string.ok),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                this@VideoCallingActivity.finish()
            })
        // The dialog is skipped while the activity is finishing, so no window is opened for a
        // screen that is being torn down.
        if (!this@VideoCallingActivity.isFinishing)
            dialog.show()
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Switches the video view between its content size and filling its parent. FILL_PARENT has the
     * same value as MATCH_PARENT.
     */
    override fun setVideoWrapContent(shouldWrap: Boolean) {
        val params = findViewById<VideoView>(R.id.videoView).layoutParams
        if (shouldWrap) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            params.height = WindowManager.LayoutParams.FILL_PARENT
            params.width = WindowManager.LayoutParams.FILL_PARENT
        }
        findViewById<VideoView>(R.id.videoView).layoutParams = params
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Marks the user as having left and calls onCallConnected on the listener before the default
     * back handling runs.
     */
    override fun onBackPressed() {
        userLeft = true
        serviceListener?.onCallConnected()
        super.onBackPressed()
    }

    /**
     * Each button is passed on to a different listener method. Minimize calls onCallEnded and
     * closes only this screen. End call calls onCallStarted and logs an analytics event. Hide/show
     * calls onCallReconnecting, and mute/unmute calls onCallFailed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.minimizeIcon -> {
                fireBaseTracking?.trackEvent("Video_Coaching", "VC_Minimize","VC_Minimize")
                serviceListener?.onCallEnded()
                finish()
            }
            R.id.endCall -> {
                serviceListener?.onCallStarted()
                fireBaseTracking?.trackEvent("Video_Coaching", "VC_End_Call","VC_End_Call")
            }
            R.id.hideShow -> serviceListener?.onCallReconnecting()
            R.id.muteUnmute -> serviceListener?.onCallFailed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_activity)
        searchlightApplication = application as? SearchlightApplication
        // The service must be started before setupViews, because setupControls reads the
        // showOverlay flag set here.
        startVideoService()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(serviceConnection)
    }

    /**
     * Binding happens only when the service is already running. If the user had left earlier, the
     * listener from the previous binding first receives onCallDisconnected, and then binding
     * attaches this view again.
     */
    override fun onStart() {
        super.onStart()
        val videoCallingUtil = VideoCallingUtils(searchlightApplication)
        if (videoCallingUtil.isServiceRunning(VideoCallingService::class.java)) {
            if (userLeft) serviceListener?.onCallDisconnected()
            val bindIntent = Intent(this, VideoCallingService::class.java)
            bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Called when the user leaves through the home action. It records the same state as
     * onBackPressed.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        userLeft = true
        serviceListener?.onCallConnected()
    }

}
