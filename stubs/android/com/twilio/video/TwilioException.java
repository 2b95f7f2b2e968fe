// Stand-in for com.twilio.video.TwilioException (Twilio Video; its native engine cannot load on a JVM): why a room
// could not be joined or was left; the message starts with the numeric code.
package com.twilio.video;

public class TwilioException extends Exception {

    public TwilioException(int code, String message) {
        super(code + ": " + message);
    }
}
