// Stand-in for com.twilio.video.RemoteVideoTrack (Twilio Video; its native engine cannot load on a JVM): another
// participant's camera track, as received here. Views added as renderers show it and redraw when it is paused or
// resumed.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class RemoteVideoTrack {

    private final LocalVideoTrack source;
    private final List<VideoView> renderers = new ArrayList<>();

    RemoteVideoTrack(LocalVideoTrack source) {
        this.source = source;
    }

    public boolean isEnabled() {
        return source.isEnabled();
    }

    public void addRenderer(VideoView videoView) {
        if (!renderers.contains(videoView)) {
            renderers.add(videoView);
        }
        videoView.show(this);
    }

    void redraw() {
        for (VideoView renderer : renderers) {
            renderer.postInvalidate();
        }
    }
}
