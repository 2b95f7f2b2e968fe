/*
 * Runs onSingleClick for the first click only, ignoring later clicks until reset() clears the
 * flag.
 */
package com.garlenor.searchlight.views;

import android.view.View;

public class OnSingleClickListener implements View.OnClickListener {
    private volatile boolean clickHandled;

    public void reset() {
        clickHandled = false;
    }

    @Override
    public void onClick(View v) {
        if (!clickHandled) {
            clickHandled = true;
            onSingleClick(v);
        }
    }

    public void onSingleClick(View v) {
        // throw null raises a NullPointerException unless a subclass overrides this.
        throw null;
    }
}
