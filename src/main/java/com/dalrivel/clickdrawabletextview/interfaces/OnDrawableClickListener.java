package com.dalrivel.clickdrawabletextview.interfaces;

import android.view.View;

import com.dalrivel.clickdrawabletextview.DrawablePosition;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface OnDrawableClickListener {
    /**
     * Listener for the Drawable click event
     *
     * @param clickedView The clicked View
     * @param target      The clicked drawable
     */
    void onClick(View clickedView, DrawablePosition target);
}
