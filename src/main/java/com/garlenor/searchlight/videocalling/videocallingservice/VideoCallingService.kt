/*
 * Runs a Twilio video call inside a bound service that either renders into a VideoCallView
 * supplied by the activity or into a floating overlay from OverlayService. onStartCommand stores
 * the access token, room name and overlay flag from the Intent. The first attachVideoCallView then
 * connects, creating local tracks and taking audio focus. Room and RemoteParticipant callbacks
 * route the first video track of the remote participant to the view or to the overlay renderer,
 * depending on inOverlayMode. The VideoCallingServiceListener methods toggle microphone and
 * camera, switch between overlay and activity, react to audio focus and phone calls, and leave the
 * room; onDisconnected releases the tracks, restores saved audio settings and stops the service.
 */
package com.garlenor.searchlight.videocalling.videocallingservice

import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.Toast

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.utils.LogUtils
import com.garlenor.searchlight.videocalling.CameraUtils
import com.garlenor.searchlight.videocalling.VideoCallContract.VideoCallView
import com.garlenor.searchlight.videocalling.VideoCallingActivity
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoCapturer

import javax.inject.Inject

import org.webrtc.voiceengine.WebRtcAudioUtils

/**
 * Holds all call state; clients reach it through VideoServiceBinder, and Twilio calls back into it
 * as Room.Listener and through participantListener.
 */
class VideoCallingService : OverlayService(), VideoCallingServiceListener,
    Room.Listener {

    /**
     * Injected in onCreate, so trackCoachEvent must not run before onCreate.
     */
    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    /**
     * Returned from every onBind so bound clients obtain this instance via getService.
     */
    private val binder = VideoServiceBinder()

    /**
     * Read from the show_overlay extra and passed to the foreground notification and back to
     * VideoCallingActivity.
     */
    private var showOverlay = false
    private var accessToken = ""
    private var roomName = ""
    /**
     * Audio mode saved when the call starts and restored by configureAudioMode(false).
     */
    private var audioMode: Int = AudioManager.MODE_NORMAL
    /**
     * Microphone mute state saved at call start and restored at call end.
     */
    private var micMuted: Boolean = false
    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrack: LocalVideoTrack? = null
    private var localParticipant: LocalParticipant? = null
    private var remoteParticipant: RemoteParticipant? = null
    private var room: Room? = null
    private var videoCallView : VideoCallView? = null
    /**
     * True while the remote participant's second video publication is enabled; tells
     * onVideoTrackUnsubscribed whether wrap content must be undone.
     */
    private var secondTrackEnabled = false
    /**
     * Set when onCallConnected disables the camera; attachVideoCallView re-enables the camera if
     * video was being shown.
     */
    private var videoPausedByCall = false
    /**
     * True while the local camera track is published by the toggle in onCallReconnecting.
     */
    private var videoShown = false
    /**
     * When true, remote video goes to the overlay's renderer instead of the VideoCallView.
     */
    private var inOverlayMode = false
    /**
     * Records that a transient focus loss, not the user, disabled the microphone, so onFocusGain
     * re-enables it only in that case.
     */
    private var micPausedByFocus = false

    /**
     * One listener object is shared by every participant passed to attachParticipant. Only the
     * video callbacks act; the audio and data callbacks are empty.
     */
    private val participantListener = object : RemoteParticipant.Listener {
        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            videoCallView?.showCoachImage()
        }

        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            // Re-running attachParticipant renders the track now that it is enabled, because
            // attachVideoTrack checks isEnabled.
            this@VideoCallingService.attachParticipant(remoteParticipant)
        }

        override fun onVideoTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            // Layout is recomputed from all publications, since a second one may just have
            // appeared.
            val tracks = remoteParticipant.remoteVideoTracks

            if (tracks != null)
                updateRemoteVideoState(tracks)
        }

        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            val tracks = remoteParticipant.remoteVideoTracks

            if (tracks != null)
                updateRemoteVideoState(tracks)

            this@VideoCallingService.attachVideoTrack(remoteVideoTrack)
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {
            // A failed subscription ends the call: onCallStarted leaves the room, then the service
            // stops.
            this@VideoCallingService.onCallStarted()
            this@VideoCallingService.stopSelf()
        }

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            // Wrap content is undone only if a second track had set it.
            if(secondTrackEnabled)
                videoCallView?.setVideoWrapContent(false)
            resetWaiting()
        }

        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {

        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {

        }

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {

        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {

        }

        override fun onDataTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {

        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {

        }

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) {

        }

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {

        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {

        }

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        (application as SearchlightApplication).appComponent.inject(this)

        // Speakerphone starts on; routeSpeaker may switch it off once the call's audio is
        // configured.
        getAudioManager().isSpeakerphoneOn = true

    }

    /**
     * Enabling platform echo cancellation through WebRTC
     */
    private fun enableAudioProcessing() {
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true)
    }

    /**
     * Connecting to Twilio room
     */
    private fun connectToRoom() {
        // Progress stays visible until onConnected or onConnectFailure hides it.
        videoCallView?.showProgress()

        enableAudioProcessing()
        // Tracks are created before the options are built so they can be included, and audio focus
        // is taken before connecting.
        createLocalTracks()
        configureAudioMode(true)

        val connectionOptions = ConnectOptions.Builder(accessToken)
            .roomName(roomName)
            .apply {
                // Only non-null tracks are added; the video track is included even though it
                // starts disabled.
                localAudioTrack?.let { audioTracks(listOf(it)) }
                localVideoTrack?.let { videoTracks(listOf(it)) }
            }

        if (accessToken != null && roomName != null) {

            try {
                // Video.connect returns at once; the outcome arrives later through onConnected or
                // onConnectFailure on this listener.
                room = Video.connect(this, connectionOptions.build(), this)
            } catch (e: NullPointerException) {
                // While room is still null, onCallStarted only finishes the call on the view.
                onCallStarted()
            }
        }
    }

    /**
     * Creating local tracks
     */
    private fun createLocalTracks() {
        // Tracks are created only when missing, so repeated calls keep the same instances until
        // onDisconnected or onCallStarted releases them.
        if (localAudioTrack == null) {
            localAudioTrack = LocalAudioTrack.create(this, true)
        }

        if (localVideoTrack == null)
            // The camera track is created disabled (false), so local video stays hidden until
            // onCallReconnecting toggles it on.
            localVideoTrack = LocalVideoTrack.create(
                this,
                false,
                cameraUtils.videoCapturer as VideoCapturer
            )
    }

    private fun resetWaiting(){
        videoCallView?.resetWaitingState()
    }

    /**
     * Routing audio to speaker
     */
    @Suppress("DEPRECATION")
    private fun routeSpeaker() {
        // From API 23 the output device list is scanned; below that the deprecated wired and
        // Bluetooth flags are used.
        val isHeadsetConnected =
            if (Build.VERSION.SDK_INT >= 23) {
                val audioDevices: MutableList<AudioDeviceInfo> =
                    getAudioManager().getDevices(AudioManager.GET_DEVICES_OUTPUTS).toMutableList()

                // Speakerphone is set for each device in turn, and the loop stops at the first
                // headset-like output, leaving it off. Example: [earpiece, speaker, wired headset]
                // gives on, on, then off and break. With no headset, the last value (on) remains.
                // An empty list leaves the setting unchanged.
                for (currentDevice in audioDevices) {
                    getAudioManager().isSpeakerphoneOn =
                        currentDevice.type != (AudioDeviceInfo.TYPE_WIRED_HEADSET) && currentDevice.type != AudioDeviceInfo.TYPE_WIRED_HEADPHONES && currentDevice.type != AudioDeviceInfo.TYPE_BLUETOOTH_SCO && currentDevice.type != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    if (!getAudioManager().isSpeakerphoneOn)
                        break
                }

                // Returns from routeSpeaker, so the assignment below runs only below API 23.
                return
            } else {
                getAudioManager().isWiredHeadsetOn || getAudioManager().isBluetoothScoOn
            }

        // Below API 23, the speaker is on unless a wired headset or Bluetooth SCO is active.
        getAudioManager().isSpeakerphoneOn = isHeadsetConnected.not()
    }

    /**
     * Toggles the microphone: mute is true when the track is currently disabled, so enable(mute)
     * flips it. The event names the action just taken, and the button offers the next one. With no
     * audio track, mute is false and only the UI and event change.
     */
    override fun onCallFailed() {
        val mute = localAudioTrack?.let {
            !it.isEnabled
        } ?: false

        localAudioTrack?.enable(mute)

        if(mute) {
            videoCallView?.showMuteAudioButton()
            trackCoachEvent("VC_Unmute", "VC_Unmute")
        }
        else {
            videoCallView?.showUnmuteAudioButton()
            trackCoachEvent("VC_Mute", "VC_Mute")
        }
    }

    override fun onCallReconnecting() {
        // Toggles the camera. hide holds the current enabled state; with no track, the block below
        // is skipped.
        val hide: Boolean = localVideoTrack?.let {
            it.isEnabled
        } ?: run { false }

        localVideoTrack?.enable(!hide)

        localVideoTrack?.apply {
            // Showing video also publishes the track so the other side receives it; hiding
            // unpublishes it instead of only disabling it.
            if (!hide) {
                localParticipant?.publishTrack(this)
                videoShown = true
                videoCallView?.showHideVideoButton()
                trackCoachEvent("VC_Show_Video", "VC_Show_Video")
            } else {
                localParticipant?.unpublishTrack(this)
                videoShown = false
                videoCallView?.showUnhideVideoButton()
                trackCoachEvent("VC_Hide_Video", "VC_Hide_Video")
            }
        }
    }

    /**
     * Re-enables the camera only if the user had it shown.
     */
    override fun onCallDisconnected() {
        if(videoShown) {
            localVideoTrack?.enable(true)
            videoCallView?.showHideVideoButton()
        }
    }

    override fun onEndCallClicked() {
        trackCoachEvent("VC_Maximize", "VC_Maximize")

        // Overlay mode is cleared before reattaching so that attachVideoTrack renders into the
        // VideoCallView and not the overlay.
        inOverlayMode = false
        removeOverlayView()

        remoteParticipant?.let {
            attachParticipant(it)
        }

        val intent = Intent(this, VideoCallingActivity::class.java).apply {
            putExtra("show_overlay", showOverlay)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
    }

    override fun onFocusGain() {
        if (micPausedByFocus)
            localAudioTrack?.enable(true)
        micPausedByFocus = false
    }

    override fun onFocusLoss() {
        // A permanent focus loss leaves the call.
        onCallStarted()
    }

    override fun onFocusLossTransient() {
        // The OR keeps the flag set across repeated transient losses. After the first loss the
        // track is disabled, so a second loss would otherwise clear the flag, and onFocusGain
        // would leave the microphone off.
        micPausedByFocus = micPausedByFocus || localAudioTrack?.isEnabled == true
        localAudioTrack?.enable(false)
    }

    override fun onCallOffHook() {
        // The phone going off hook also leaves the call.
        onCallStarted()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Restores the audio settings taken in connectToRoom and stops the service; the error still
     * goes to the attached view.
     */
    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        videoCallView?.hideProgress()
        configureAudioMode(false)
        this@VideoCallingService.stopSelf()
        videoCallView?.showError(twilioException)
    }

    override fun onConnected(room: Room) {
        // Refreshes the notification with true now that the room is connected.
        showForegroundNotification(true, showOverlay)

        // Kept so onCallReconnecting can publish or unpublish the camera track.
        localParticipant = room.localParticipant

        videoCallView?.hideProgress()
        if (showOverlay) {
            videoCallView?.showMinimizeIconTemporarily()
        }

        val participants = room.remoteParticipants
        // Only the first remote participant is shown; later ones arrive through
        // onParticipantConnected.
        participants.firstOrNull()?.let {
            remoteParticipant = it
            attachParticipant(it)
        }
    }

    override fun onDestroy() {
        // Removes the foreground notification and drops the view reference so the service keeps no
        // stale view.
        stopForeground(true)
        videoCallView = null
        super.onDestroy()
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        // Releasing and nulling the tracks lets createLocalTracks build new ones for a later
        // connect.
        localVideoTrack?.release()
        localVideoTrack = null
        localAudioTrack?.release()
        localAudioTrack = null
        configureAudioMode(false)
        videoCallView?.finishCall()
        Toast.makeText(
            this,
            localStorageManager.getStringAt(R.string.call_ended),
            Toast.LENGTH_SHORT
        ).show()
        stopSelf()
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        // The newest joining participant replaces the stored one and becomes the one shown.
        this.remoteParticipant = remoteParticipant
        this@VideoCallingService.attachParticipant(remoteParticipant)
    }

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        // Any remote participant leaving ends the call for this side.
        onCallStarted()
    }

    override fun onReconnected(room: Room) {
        // Shows the waiting state, then reattaches the first participant; the stored
        // remoteParticipant is not changed here.
        videoCallView?.showWaitingState()

        val participants = room.remoteParticipants
        participants.firstOrNull()?.let {
            attachParticipant(it)
        }
    }

    override fun onReconnecting(room: Room, twilioException: TwilioException) {
        videoCallView?.showReconnecting()
    }

    override fun onRecordingStarted(room: Room) {
        LogUtils.debug("", "recording started")
    }

    override fun onRecordingStopped(room: Room) {
        LogUtils.debug("", "recording stopped")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        showForegroundNotification(false, showOverlay)
        // With START_NOT_STICKY, Android does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

    /** HELPER METHODS */

    private fun handleIntent(intent: Intent?) {
        // Both extras must be present; otherwise the earlier values (initially empty strings) and
        // showOverlay stay unchanged.
        intent?.takeIf {
            it.getStringExtra("twilio_access_token") != null &&
                    it.getStringExtra("room_name") != null

        }?.also {
            accessToken = it.getStringExtra("twilio_access_token") as String
            roomName = it.getStringExtra("room_name") as String
            showOverlay = it.getBooleanExtra("show_overlay", false)
        }
    }

    private fun attachParticipant(remoteParticipant: RemoteParticipant) {
        // Only the first video publication is rendered. A track not yet subscribed is left for
        // onVideoTrackSubscribed.
        val videoTrackPub = remoteParticipant.remoteVideoTracks.firstOrNull()

        videoTrackPub?.let {
            if (it.isTrackSubscribed) {
                it.remoteVideoTrack?.let {
                    attachVideoTrack(it)
                }
            }
        }

        // With the listener installed, later subscription and enable events drive rendering.
        remoteParticipant.setListener(participantListener)
    }

    private fun attachVideoTrack(remoteVideoTrack: RemoteVideoTrack) {
        // An enabled track goes to the overlay renderer or to the view, depending on mode; a
        // disabled one shows the coach image instead.
        if (remoteVideoTrack.isEnabled) {
            if(inOverlayMode)
                remoteVideoTrack.addRenderer(getVideoView())
            else
                videoCallView?.showRemoteVideo(remoteVideoTrack)
        }
        else
            videoCallView?.showCoachImage()
    }

    /**
     * Layout is decided by the second publication (index 1). Example: two publications with the
     * second enabled give wrap content true; a single publication, or a disabled second one, gives
     * false.
     */
    fun updateRemoteVideoState(remoteVideoTracks: List<RemoteVideoTrackPublication>) {
        if(remoteVideoTracks.size > 1) {
            if(remoteVideoTracks[1].isTrackEnabled) {
                secondTrackEnabled = true
                videoCallView?.setVideoWrapContent(true)
            }
            else {
                secondTrackEnabled = false
                videoCallView?.setVideoWrapContent(false)
            }
        }
        else {
            secondTrackEnabled = false
            videoCallView?.setVideoWrapContent(false)
        }
    }

    /**
     * Configuring audioManager on start/stop of call
     */
    @Suppress("DEPRECATION")
    private fun configureAudioMode(start: Boolean) {
        if (start) {
            // Save the current audio settings so they can be restored after
            // call is disconnected.
            audioMode = getAudioManager().mode

            // focusResult is checked right after the request; both granted and delayed count as
            // having focus.
            requestAudioFocus2()

            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || focusResult == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                // Make sure we are using the correct volume adjustment type.
                getAudioManager().mode = AudioManager.MODE_IN_COMMUNICATION

                // Route audio to speakerphone/headphones based upon configuration
                routeSpeaker()

                // Saved before forcing the microphone on, so the stop branch can restore it.
                micMuted = getAudioManager().isMicrophoneMute
                getAudioManager().isMicrophoneMute = false

            } else {
                abandonAudioFocus2()
            }
        } else {
            // Restore the original audio settings.
            abandonAudioFocus2()
            getAudioManager().mode = audioMode
            getAudioManager().isMicrophoneMute = micMuted
        }
    }

    /**
     * Called by the bound client each time it attaches a view.
     */
    override fun attachVideoCallView(videoCallView: VideoCallView) {
        this.videoCallView = videoCallView

        // Connects only while room is null, which holds before the first successful connect and
        // again after onCallStarted.
        if(accessToken != null && roomName != null && room == null)
            connectToRoom()

        // Restores the camera paused by onCallConnected if the user had video on.
        if(videoPausedByCall && videoShown) {
            localVideoTrack?.enable(true)
            this.videoCallView?.showHideVideoButton()
        }

        // An attaching view ends overlay mode and takes over the remote video.
        if(inOverlayMode) {
            inOverlayMode = false
            removeOverlayView()

            remoteParticipant?.let {
                attachParticipant(it)
            }
        }

        room?.remoteParticipants?.firstOrNull()?.let {
            attachParticipant(it)
        }
    }

    /**
     * Every event is logged under the Video_Coaching category with the given name and label.
     */
    fun trackCoachEvent(eventName: String, eventLabel: String) {
        mFireBaseTrackingImpl.trackEvent("Video_Coaching", eventName, eventLabel)
    }

    inner class VideoServiceBinder : Binder() {
        fun getService() = this@VideoCallingService
    }

    /**
     * Overlay mode is set before reattaching so that attachVideoTrack adds the overlay's renderer.
     */
    override fun onCallEnded() {
        inOverlayMode = true
        showOverlay()

        remoteParticipant?.let {
            attachParticipant(it)
        }
    }

    /**
     * Pauses the camera without unpublishing it; attachVideoCallView or onCallDisconnected can
     * re-enable it.
     */
    override fun onCallConnected() {
        videoPausedByCall = true
        localVideoTrack?.enable(false)
    }

    /**
     * Releasing the local audio and video tracks and leaving the room,
     * or finishing the call when no room is connected
     */
    override fun onCallStarted() {
        // Because room becomes null, a later attachVideoCallView would connect again.
        if (room != null) {
            localVideoTrack?.release()
            localVideoTrack = null

            localAudioTrack?.release()
            localAudioTrack = null

            // Disconnecting leads to onDisconnected, which finishes the view and stops the
            // service.
            room?.disconnect()
            room = null
        }
        else
            videoCallView?.finishCall()
    }

    /**
     * Created on first use, when createLocalTracks needs its capturer.
     */
    private val cameraUtils: CameraUtils by lazy {
        CameraUtils(this)
    }
}
