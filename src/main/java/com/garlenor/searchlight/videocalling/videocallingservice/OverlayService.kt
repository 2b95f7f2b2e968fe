/*
 * An abstract base for the video-call service that keeps a draggable floating thumbnail window
 * above other apps, holds transient voice-communication audio focus, and posts the foreground
 * notification. Subclasses supply the reactions through abstract hooks. onCreate injects
 * dependencies and starts listening to phone call state and headset plugging, and onDestroy undoes
 * both and removes the overlay. Audio focus changes pass through handleFocusChange to the focus
 * hooks. The overlay state (overlayView, videoView) and focusResult are shared between the
 * subclass-facing helpers.
 */
package com.garlenor.searchlight.videocalling.videocallingservice

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NotificationCompat

import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.utils.ViewUtils
import com.garlenor.searchlight.videocalling.VideoCallingActivity
import com.twilio.video.VideoView

import javax.inject.Inject

abstract class OverlayService : Service(), View.OnClickListener {

    /**
     * Null until showOverlay finds the thumbnail's video view. Until then getVideoView returns a
     * fresh VideoView that is not in any window, a new one on each call.
     */
    private var videoView: VideoView? = null
    /**
     * Holds the return value of the latest requestAudioFocus2 or abandonAudioFocus2 call, for
     * example AUDIOFOCUS_REQUEST_GRANTED. Subclasses can read it, but only those two methods write
     * it.
     */
    protected var focusResult: Int = 0
        private set

    /**
     * Filled by the injection in onCreate. The overlay label and the notification texts read it,
     * so they work only after onCreate.
     */
    @Inject
    lateinit var localStorageManager: LocalStorageManager
    /**
     * handleFocusChange calls the three focus hooks. onCallOffHook runs when the phone state turns
     * off-hook, and onEndCallClicked runs when the thumbnail image or its label is tapped.
     */
    abstract fun onFocusGain()
    abstract fun onFocusLoss()
    abstract fun onFocusLossTransient()
    abstract fun onCallOffHook()
    abstract fun onEndCallClicked()

    /**
     * Looked up once on first use. The audio and telephony getters below fetch the system service
     * anew on every access.
     */
    private val windowManager by lazy {
        getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    private val systemAudioManager: AudioManager
        get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val telephonyManager: TelephonyManager
        get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
     * TYPE_PHONE.
     */
    private fun getOverlayWindowType(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
    }

    // Switches the speakerphone off while a headset is plugged in
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The plug broadcast's "state" is 0 for unplugged and 1 for plugged. A missing
                // extra gives -1, which matches neither branch, so the speakerphone is left as it
                // was.
                val state: Int? = intent?.getIntExtra("state", -1)
                when (state) {
                    0 -> systemAudioManager.isSpeakerphoneOn = true
                    1 -> systemAudioManager.isSpeakerphoneOn = false
                }
            }
        }
    }

    /**
     * A ringing phone call makes this service give up audio focus at once. Off-hook is passed to
     * the subclass, and idle is ignored.
     */
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    abandonAudioFocus2()
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    onCallOffHook()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        (application as SearchlightApplication).appComponent.inject(this)
        // The call-state listener and headset receiver stay active for the whole life of the
        // service and are removed in onDestroy.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(headsetReceiver)
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        // The overlay is its own window in WindowManager, so it must be removed explicitly.
        removeOverlayView()
    }

    protected fun getAudioManager(): AudioManager = systemAudioManager

    protected fun getVideoView(): VideoView = videoView ?: VideoView(this)

    /**
     * Built only on O and later, and null below that. The !! in the request and abandon methods is
     * therefore reached only when the value is set. Because delayed gain is accepted, a request
     * may return AUDIOFOCUS_REQUEST_DELAYED, and the later gain arrives through the listener as
     * onFocusGain.
     */
    private val audioFocusRequest: AudioFocusRequest? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(object : AudioManager.OnAudioFocusChangeListener {
                    override fun onAudioFocusChange(focusChange: Int) {
                        handleFocusChange(focusChange)
                    }
                })
                .build()
        } else null
    }

    // One listener object is kept so the pre-O abandon call passes the one that was registered.
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleFocusChange(focusChange)
    }

    @Suppress("DEPRECATION")
    protected fun requestAudioFocus2() {
        focusResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemAudioManager.requestAudioFocus(audioFocusRequest!!)
        } else {
            systemAudioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    @Suppress("DEPRECATION")
    protected fun abandonAudioFocus2() {
        focusResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The abandon result overwrites focusResult, so afterwards focusResult no longer
            // describes held focus.
            systemAudioManager.abandonAudioFocusRequest(audioFocusRequest!!)
        } else {
            systemAudioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    /**
     * Any other value, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK or the transient gain kinds,
     * reaches no hook.
     */
    private fun handleFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> onFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> onFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onFocusLossTransient()
        }
    }

    private var overlayView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    protected fun showOverlay() {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent because WindowManager becomes its parent in addView.
        overlayView = inflater.inflate(R.layout.thumb, null)

        // The window is 130 by 150 dp. Because it is not focusable, key input and touches outside
        // it go to the windows behind.
        val params = WindowManager.LayoutParams(
            ViewUtils.dpToPx(this, 130),
            ViewUtils.dpToPx(this, 150),
            getOverlayWindowType(),
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        windowManager.addView(overlayView, params)
        // From here on, getVideoView returns this thumbnail view.
        videoView = overlayView?.findViewById(R.id.mSmallVideoViewBigScreen)
        overlayView?.findViewById<TextView>(R.id.mSmallTextViewBigScreen)?.text = localStorageManager.getStringAt(R.string.expand_call)

        overlayView?.findViewById<ImageView>(R.id.mClose)?.apply {
            setOnClickListener(this@OverlayService)
        }
        overlayView?.findViewById<ImageView>(R.id.mSmallImageBigScreen)?.apply {
            setOnClickListener(this@OverlayService)
        }
        overlayView?.findViewById<TextView>(R.id.mSmallTextViewBigScreen)?.apply {
            setOnClickListener(this@OverlayService)
        }

        // Only topView drags the window. The same params object is changed in place here and in
        // updateOverlayLayout.
        overlayView?.findViewById<View>(R.id.topView)?.apply {
            setOnTouchListener(object : View.OnTouchListener {
                private var initialX = 0
                private var initialY = 0
                private var initialTouchX = 0f
                private var initialTouchY = 0f

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return when (event.action) {
                        // Records the window position and the finger position at touch-down. Every
                        // move is measured from these values.
                        MotionEvent.ACTION_DOWN -> {
                            initialX = params.x
                            initialY = params.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            true
                        }
                        MotionEvent.ACTION_UP -> {
                            true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Example: window x 100 and touch-down rawX 500. Moving to rawX 540
                            // gives x = 100 + 40 = 140.
                            params.x = initialX + (event.rawX - initialTouchX).toInt()
                            params.y = initialY + (event.rawY - initialTouchY).toInt()

                            // After the close button removes the window, updateViewLayout would
                            // throw for a detached view, so further moves only change params.
                            if (overlayView?.parent != null && overlayView?.windowToken != null) {
                                windowManager.updateViewLayout(overlayView, params)
                            }
                            true
                        }
                        else -> false
                    }
                }
            })
        }
        // This runs after addView, so the attachment check passes and the window moves
        // immediately.
        updateOverlayLayout(params)
    }

    protected fun removeOverlayView() {
        // If showOverlay never ran, or the view is already removed, this does nothing, so repeated
        // calls are harmless.
        if (overlayView?.parent != null && overlayView?.windowToken != null) {
            windowManager.removeView(overlayView)
        }
    }

    // Moves the overlay to the screen's far corner
    private fun updateOverlayLayout(params: WindowManager.LayoutParams) {
        val display = windowManager.defaultDisplay
        val size = Point()
        // Gives the display size in pixels. On a 1080 by 1920 display, x becomes 1080 and y
        // becomes 1920.
        display.getSize(size)
        val x = size.x
        val y = size.y

        params.apply {
            this.x = x
            this.y = y
        }
        if (overlayView?.parent != null && overlayView?.windowToken != null) {
            windowManager.updateViewLayout(overlayView, params)
        }
    }

    protected fun showForegroundNotification(usesChronometer: Boolean, withOverlay: Boolean) {
        val application = application as? SearchlightApplication
        val intent = Intent(this, VideoCallingActivity::class.java)
        // Starting an activity from a service needs NEW_TASK. CLEAR_TASK replaces any existing
        // task of that activity.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("show_overlay", withOverlay)
        // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and its
        // show_overlay extra is updated to the latest value.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationBuilder = NotificationCompat.Builder(this, "video_call_notification")
            .setContentTitle(localStorageManager.getStringAt(R.string.dashboard_coach) + " " + application?.coach?.firstName)
            .setContentText(localStorageManager.getStringAt(R.string.video_call_notification))
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setSmallIcon(R.drawable.ic_logo)
        if (usesChronometer) {
            // The chronometer counts up from the setWhen time, which is the moment this
            // notification is built.
            notificationBuilder.setUsesChronometer(true)
        }
        // Id 101 is fixed, so each later call replaces the same notification instead of adding
        // another.
        startForeground(101, notificationBuilder.build())
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The image and the label end the call through the subclass. The close button only
            // removes the window and calls no hook.
            R.id.mSmallImageBigScreen, R.id.mSmallTextViewBigScreen -> {
                onEndCallClicked()
            }
            R.id.mClose -> {
                removeOverlayView()
            }
        }
    }

}
