// Stand-in for com.twilio.video.LocalVideoTrack (Twilio Video; its native engine cannot load on a JVM): the
// camera's track, fed by a VideoCapturer. It can be paused (enable(false)) and resumed; the participants who
// receive it hear of each change and their views redraw. Once released it stays disabled.
package com.twilio.video;

import android.content.Context;

public class LocalVideoTrack {

    private final VideoCapturer videoCapturer;
    private boolean enabled;
    private boolean released;
    /** The participant that publishes this track, while it is published. */
    LocalParticipant publisher;

    private LocalVideoTrack(boolean enabled, VideoCapturer videoCapturer) {
        this.enabled = enabled;
        this.videoCapturer = videoCapturer;
    }

    /** Starts the capturer; returns null without a capturer. */
    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer) {
        if (videoCapturer == null) {
            return null;
        }
        if (videoCapturer instanceof Camera2Capturer) {
            ((Camera2Capturer) videoCapturer).startCapture();
        }
        return new LocalVideoTrack(enabled, videoCapturer);
    }

    public synchronized boolean isEnabled() {
        return enabled && !released;
    }

    public void enable(boolean enable) {
        synchronized (this) {
            if (released || enabled == enable) {
                return;
            }
            enabled = enable;
        }
        if (publisher != null) {
            publisher.videoTrackEnabledChanged(this, enable);
        }
    }

    public void release() {
        synchronized (this) {
            if (released) {
                return;
            }
            released = true;
        }
        if (publisher != null) {
            publisher.videoTrackEnabledChanged(this, false);
        }
    }
}
