// Stand-in for com.twilio.video.VideoView (Twilio Video; its native engine cannot load on a JVM): a plain view that
// shows the video track it renders. No camera frames exist on this machine, so an enabled track shows as a grey
// picture area and a paused track, or none, as black.
package com.twilio.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {

    private RemoteVideoTrack track;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(RemoteVideoTrack videoTrack) {
        this.track = videoTrack;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(track != null && track.isEnabled() ? Color.DKGRAY : Color.BLACK);
    }
}
