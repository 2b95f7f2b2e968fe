/*
 * Receives the Camera2 capturer's first-frame, camera-switch and error callbacks and answers each
 * one only with a debug log that has no tag or text, so none of them changes capture state.
 */
package com.garlenor.searchlight.videocalling

import com.garlenor.searchlight.utils.LogUtils
import com.twilio.video.Camera2Capturer

internal class CameraCapturerListener : Camera2Capturer.Listener {
    override fun onFirstFrameAvailable() {
        LogUtils.debug("", "")
    }

    override fun onCameraSwitched(newCameraId: String) {
        LogUtils.debug("", "")
    }

    override fun onError(camera2CapturerException: Camera2Capturer.Exception) {
        LogUtils.debug("", "")
    }
}
