// Stand-in for com.twilio.video.LocalAudioTrack (Twilio Video; its native engine cannot load on a JVM): the
// microphone's track. It can be muted (enable(false)) and unmuted; the participants who receive it hear of each
// change. Once released it stays disabled.
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {

    private boolean enabled;
    private boolean released;
    /** The participant that publishes this track, while in a room. */
    LocalParticipant publisher;

    private LocalAudioTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack(enabled);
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
            publisher.audioTrackEnabledChanged(this, enable);
        }
    }

    public synchronized void release() {
        released = true;
    }
}
