/*
 * Static helpers that read boolean flags from one named SharedPreferences file in private mode,
 * treating any missing key as false.
 */
package com.garlenor.searchlight.gasettings;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("garlenor_preferences", 0);
    }

    public static boolean getBooleanPreference(Context context, String preference) {
        return getPreferences(context).getBoolean(preference, false);
    }

}
