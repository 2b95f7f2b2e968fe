// Stand-in for com.twilio.video.RemoteAudioTrackPublication (Twilio Video; its native engine cannot load on a
// JVM): another participant's published microphone track, whose muting and unmuting are reported.
package com.twilio.video;

public class RemoteAudioTrackPublication {

    RemoteAudioTrackPublication() {
    }
}
