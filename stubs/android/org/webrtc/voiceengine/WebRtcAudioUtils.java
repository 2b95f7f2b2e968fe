// Stand-in for org.webrtc.voiceengine.WebRtcAudioUtils (WebRTC as bundled with Twilio Video; its native engine
// cannot load on a JVM): which audio clean-ups (echo cancelling, noise suppression, gain control) are done in
// software by WebRTC rather than by the platform. The settings are kept for audio tracks created afterwards.
package org.webrtc.voiceengine;

public final class WebRtcAudioUtils {

    private static boolean webRtcBasedAcousticEchoCanceler;
    private static boolean webRtcBasedNoiseSuppressor;
    private static boolean webRtcBasedAutomaticGainControl;

    private WebRtcAudioUtils() {
    }

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        webRtcBasedAcousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        webRtcBasedNoiseSuppressor = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        webRtcBasedAutomaticGainControl = enable;
    }
}
