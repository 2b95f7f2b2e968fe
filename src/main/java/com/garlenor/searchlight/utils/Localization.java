package com.garlenor.searchlight.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Class for accessing input local culture strings from an arbitrary application
 * context instead of the context's currently set locale.
 * 
 *
 */
public class Localization {

    private Resources mResources = null;

    /**
     * Builds a separate Resources over the context's assets and metrics, with the given language
     * and region as the locale.
     */
    public Localization(Context context, String language, String region) {

        AssetManager assets = context.getAssets();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.locale = new Locale(language, region);

        mResources = new Resources(assets, metrics, config);
    }

    /**
     * Gets a resource string for the set culture.
     * 
     * @param id
     *            the string resource ID.
     * 
     * @return The string value from the localized string resources.
     */
    public String getString(int id) {
        return mResources.getString(id);
    }

    /**
     * The localized string is used as the format pattern for formatArgs.
     */
    public String getString(int id, Object... formatArgs) {
        return mResources.getString(id, formatArgs);
    }
}
