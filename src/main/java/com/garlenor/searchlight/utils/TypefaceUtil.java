/*
 * Serves three weights of one typeface from app assets, each created on first request and then
 * cached in a field of a single shared instance. initialize must receive the AssetManager before
 * any getter first runs, because each getter passes that stored manager to
 * Typeface.createFromAsset.
 */
package com.garlenor.searchlight.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class TypefaceUtil {

    private static final String MUSEO_SANS_700 = "typefaces/museo_sans_700.ttf";
    private static final String MUSEO_SANS_500 = "typefaces/museo_sans_500.ttf";
    private static final String MUSEO_SANS_300 = "typefaces/museo_sans_300.ttf";

    private static final TypefaceUtil instance = new TypefaceUtil();

    private AssetManager mAssets = null;

    private Typeface mTypeface700 = null;

    private Typeface mTypeface500 = null;

    private Typeface mTypeface300 = null;

    public static TypefaceUtil getInstance() {
        return instance;
    }

    /**
     * Later calls return the cached Typeface without reading the asset again; the 500 and 700
     * getters work the same way.
     */
    public Typeface getTypeface300() {
        if (mTypeface300 == null) {
            mTypeface300 = Typeface.createFromAsset(mAssets, MUSEO_SANS_300);
        }
        return mTypeface300;
    }

    public Typeface getTypeface500() {
        if (mTypeface500 == null) {
            mTypeface500 = Typeface.createFromAsset(mAssets, MUSEO_SANS_500);
        }
        return mTypeface500;
    }

    public Typeface getTypeface700() {
        if (mTypeface700 == null) {
            mTypeface700 = Typeface.createFromAsset(mAssets, MUSEO_SANS_700);
        }
        return mTypeface700;
    }

    public void initialize(AssetManager assets) {
        mAssets = assets;
    }
}
