/*
 * Declares the view side of the video call: the UI commands a call controller may issue, covering
 * button labels, waiting, reconnecting and coach-image states, remote video, progress, errors and
 * closing the screen.
 */
package com.garlenor.searchlight.videocalling

import com.twilio.video.RemoteVideoTrack
import com.twilio.video.TwilioException

interface VideoCallContract {
    interface VideoCallView {
        fun showMuteAudioButton()
        fun showUnmuteAudioButton()
        fun showHideVideoButton()
        fun showUnhideVideoButton()
        fun showWaitingState()
        fun showCoachImage()
        fun resetWaitingState()
        fun finishCall()
        fun showReconnecting()
        fun showRemoteVideo(remoteVideoTrack: RemoteVideoTrack)
        fun showError(exception: TwilioException)
        fun hideProgress()
        fun setVideoWrapContent(shouldWrap: Boolean)
        fun showProgress()
        fun showMinimizeIconTemporarily()
    }
}
