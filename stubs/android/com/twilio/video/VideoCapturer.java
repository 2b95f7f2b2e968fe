// Stand-in for com.twilio.video.VideoCapturer (Twilio Video; its native engine cannot load on a JVM): a source of
// frames for a LocalVideoTrack, here one of the device's cameras.
package com.twilio.video;

public interface VideoCapturer {
}
