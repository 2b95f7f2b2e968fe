/*
 * Forwards screen and event tracking to the FirebaseAnalytics instance given at construction, and
 * both tracking paths do nothing when that instance is null. An event is logged with the label as
 * its event name, and the event name is stored as a "Category" parameter together with any extra
 * string parameters. The action argument is not used.
 */
package com.garlenor.searchlight;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FireBaseTrackingImpl implements FireBaseTracking {

    private FirebaseAnalytics analytics;

    public FireBaseTrackingImpl(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackScreen(Activity activity, String screenName) {
        if (analytics != null) {
            // Spaces become underscores, so "Job Detail" is reported as "Job_Detail".
            analytics.setCurrentScreen(activity, screenName.replace(" ", "_"), null);
        }
    }

    @Override
    public void trackEvent(String eventName, String action, String label) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("Category", eventName);
            String finalStr;
            // A label longer than 40 characters is cut to its first 39, so a 45-character label
            // becomes 39 characters long, while a label of exactly 40 passes unchanged.
            if (label.length() > 40) {
                finalStr = label.substring(0, 39);
            } else {
                finalStr = label;
            }
            analytics.logEvent(finalStr, params);
        }
    }

    @Override
    public void trackEventWithParams(String eventName, String action, String label, HashMap<String, String> parameters) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("Category", eventName);
            // Each map entry becomes a string parameter, and a key equal to "Category" replaces
            // the event name put just above.
            Set set = parameters.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry mentry = (Map.Entry) iterator.next();
                String value = (String) mentry.getValue();
                params.putString((String) mentry.getKey(), value);
            }
            String finalStr;
            if (label.length() > 40) {
                finalStr = label.substring(0, 39);
            } else {
                finalStr = label;
            }
            analytics.logEvent(finalStr, params);
        }
    }

    /**
     * Switches collection on the shared FirebaseAnalytics instance, so it affects everything
     * logged through it.
     */
    public void setAnalyticsEnabled(boolean enabled) {
        analytics.setAnalyticsCollectionEnabled(enabled);
    }
}
