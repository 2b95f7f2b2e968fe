/*
 * Picks a camera for the video call and builds the matching capturer when constructed. It prefers
 * the front camera and falls back to the back one. On devices that support Camera2, it first lists
 * the camera ids with the WebRTC enumerator so it can pass the chosen camera's id to a
 * Camera2Capturer. On other devices it builds the older CameraCapturer from the source alone.
 * Callers read the result through videoCapturer.
 */
package com.garlenor.searchlight.videocalling

import android.content.Context
import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer
import org.webrtc.Camera2Enumerator

class CameraUtils(mContext: Context) {
    /**
     * Filled only by findCameras, so both stay null on the non-Camera2 path.
     */
    private var frontCamera: Pair<CameraCapturer.CameraSource, String>? = null
    private var backCamera: Pair<CameraCapturer.CameraSource, String>? = null
    private val capturerListener: Camera2Capturer.Listener = CameraCapturerListener()
    private var cameraCapturer: CameraCapturer? = null
    private var camera2Capturer: Camera2Capturer? = null

    init {
        // FRONT_CAMERA is chosen whenever the front source reports available, so BACK_CAMERA is
        // used only on devices without one.
        var cameraSource: CameraCapturer.CameraSource =
            if (CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.FRONT_CAMERA)) {
                CameraCapturer.CameraSource.FRONT_CAMERA
            } else {
                CameraCapturer.CameraSource.BACK_CAMERA
            }
        // Exactly one of the two capturer fields is assigned here, depending on Camera2 support.
        if (Camera2Capturer.isSupported(mContext)) {
            // This must run before getDeviceName, which reads the pairs it fills in.
            findCameras(mContext)
            camera2Capturer = Camera2Capturer(
                mContext,
                getDeviceName(cameraSource),
                capturerListener
            )
        } else {
            cameraCapturer = CameraCapturer(mContext, cameraSource)
        }
    }

    /**
     * Returns whichever capturer init built, because the other field is still null.
     */
    val videoCapturer: VideoCapturer?
        get() = cameraCapturer ?: camera2Capturer

    private fun getDeviceName(cameraSource: CameraCapturer.CameraSource): String {
        // Example: if the front camera is id "1" and the back camera is "0", FRONT_CAMERA gives
        // "1". If no front camera was recorded, the back id is used, or a blank name if none was
        // found.
        return if (frontCamera != null && frontCamera?.first == cameraSource) {
            frontCamera?.second ?: ""
        } else {
            backCamera?.second ?: ""
        }
    }

    private fun findCameras(context: Context) {
        val cameraEnumerator = Camera2Enumerator(context)

        // Cycle through the cameras trying to find the desired camera
        for (cameraId in cameraEnumerator.deviceNames) {
            if (cameraEnumerator.isBackFacing(cameraId)) {
                backCamera = Pair(CameraCapturer.CameraSource.BACK_CAMERA, cameraId)
            }
            if (cameraEnumerator.isFrontFacing(cameraId)) {
                frontCamera = Pair(CameraCapturer.CameraSource.FRONT_CAMERA, cameraId)
            }
        }
    }
}
