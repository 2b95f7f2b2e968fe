package com.garlenor.searchlight.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView for video playback that keeps the video's aspect ratio: once the video size is
 * known it measures itself to the largest size of that ratio that fits the space it is given.
 */
public class ResizeTextureView extends TextureView {

    private Point videoSize;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public ResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(Point videoSize) {
        this.videoSize = videoSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Until a video size arrives (or for a zero size) the view takes the space as given.
        if (videoSize != null && videoSize.x > 0 && videoSize.y > 0 && width > 0 && height > 0) {
            if ((long) videoSize.x * height > (long) width * videoSize.y) {
                height = (int) ((long) width * videoSize.y / videoSize.x);
            } else {
                width = (int) ((long) height * videoSize.x / videoSize.y);
            }
        }
        setMeasuredDimension(width, height);
    }
}
