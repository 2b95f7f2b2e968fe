// Stand-in for com.twilio.video.Video (Twilio Video; its native engine cannot load on a JVM): joins a room.
package com.twilio.video;

import android.content.Context;

public final class Video {

    private Video() {
    }

    /** Returns the room at once; the listener hears on the main thread whether joining worked. */
    public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
        Room room = new Room(connectOptions, roomListener);
        room.connect();
        return room;
    }
}
