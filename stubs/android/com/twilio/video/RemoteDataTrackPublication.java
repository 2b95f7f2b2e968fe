// Stand-in for com.twilio.video.RemoteDataTrackPublication (Twilio Video; its native engine cannot load on a JVM).
// No participant here publishes data tracks, so none is ever made; the type exists for the listener methods.
package com.twilio.video;

public class RemoteDataTrackPublication {

    private RemoteDataTrackPublication() {
    }
}
