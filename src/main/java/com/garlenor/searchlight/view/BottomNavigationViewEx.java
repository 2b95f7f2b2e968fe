/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * the matching BottomNavigationView constructor, so the bar behaves and styles exactly like the
 * Material component it extends.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The app shell's bottom navigation bar (activities/MainActivity's bottom_navigation_view).
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
