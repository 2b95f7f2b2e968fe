/*
 * Loads the icon font from the app assets on first request and hands the same Typeface to every
 * later caller.
 */
package com.garlenor.searchlight.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontAwesomeManager {

    private static final String FONTAWESOME = "fontawesome-webfont.ttf";
    /**
     * Cached across calls once created.
     */
    private static Typeface mTypeface;

    public static Typeface getTypeface(Context context) {
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), FONTAWESOME);
        }
        return mTypeface;
    }

}
