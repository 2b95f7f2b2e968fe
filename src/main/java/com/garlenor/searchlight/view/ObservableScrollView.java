/*
 * A ScrollView that forwards each scroll-position change to at most one ScrollViewListener,
 * passing itself and the new and old offsets.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garlenor.searchlight.contract.ScrollViewListener;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change first, so the listener sees the view already scrolled.
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setScrollViewListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
