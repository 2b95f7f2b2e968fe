/*
 * Callbacks that report each stage of a call's life, plus attachVideoCallView, which passes a call
 * view to the listener.
 */
package com.garlenor.searchlight.videocalling.videocallingservice

import com.garlenor.searchlight.videocalling.VideoCallContract

interface VideoCallingServiceListener {
    fun onCallStarted()
    fun onCallConnected()
    fun onCallDisconnected()
    fun onCallReconnecting()
    fun onCallFailed()
    fun onCallEnded()
    fun attachVideoCallView(videoCallView: VideoCallContract.VideoCallView)
}
