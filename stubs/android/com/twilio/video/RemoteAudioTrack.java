// Stand-in for com.twilio.video.RemoteAudioTrack (Twilio Video; its native engine cannot load on a JVM). Sound is
// not carried between participants here, so no audio track is ever handed out; the type exists for the listener
// methods.
package com.twilio.video;

public class RemoteAudioTrack {

    private RemoteAudioTrack() {
    }
}
