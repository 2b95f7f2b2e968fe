package com.garlenor.searchlight.auth;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records what the app last told the analytics library about collecting data; the library itself
 * keeps that in one instance for the whole test run, out of the tests' reach.
 */
@Implements(FirebaseAnalytics.class)
public class AnalyticsCollectionShadow {

    static Boolean enabled;

    @Implementation
    protected void setAnalyticsCollectionEnabled(boolean value) {
        enabled = value;
    }
}
