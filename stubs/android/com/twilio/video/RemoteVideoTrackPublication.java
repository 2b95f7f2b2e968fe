// Stand-in for com.twilio.video.RemoteVideoTrackPublication (Twilio Video; its native engine cannot load on a
// JVM): another participant's published camera track; it is received (subscribed) as soon as it is published.
package com.twilio.video;

public class RemoteVideoTrackPublication {

    private final RemoteVideoTrack track;

    RemoteVideoTrackPublication(LocalVideoTrack source) {
        this.track = new RemoteVideoTrack(source);
    }

    public boolean isTrackSubscribed() {
        return true;
    }

    public boolean isTrackEnabled() {
        return track.isEnabled();
    }

    public RemoteVideoTrack getRemoteVideoTrack() {
        return track;
    }
}
