/*
 * Reads two analytics consent flags from shared preferences through PreferenceHelper. It sits
 * behind a lazily created singleton that keeps the Context from its first call.
 */
package com.garlenor.searchlight.gasettings;

import android.content.Context;

public class GASettingManager {

    private static GASettingManager instance;
    private Context context;


    private GASettingManager(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument. Whichever Context arrives first is used for every
     * preference read.
     */
    public static GASettingManager getInstance(Context context) {
        if (instance == null) {
            instance = new GASettingManager(context);
        }

        return instance;
    }

    public boolean isCookiePolicyChecked() {
        return PreferenceHelper.getBooleanPreference(context, "ga_cookie_policy_checked");
    }

    public boolean isGaEnabled() {
        return PreferenceHelper.getBooleanPreference(context, "ga_on_off");
    }

}
