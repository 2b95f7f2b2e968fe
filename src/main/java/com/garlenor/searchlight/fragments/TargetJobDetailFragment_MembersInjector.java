/*
 * Static setters that store a RestManager, a LocalStorageManager and a FireBaseTrackingImpl
 * directly into fields of a TargetJobDetailFragment instance. Each setter only assigns its
 * argument, so the fields must be visible from this package.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class TargetJobDetailFragment_MembersInjector {

    public static void injectRestManager(TargetJobDetailFragment instance, RestManager restManager) {
        // The RestManager is stored in the field named restManager2.
        instance.restManager2 = restManager;
    }

    public static void injectLocalStorageManager(TargetJobDetailFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectFireBaseTracking(TargetJobDetailFragment instance, FireBaseTrackingImpl fireBaseTracking) {
        instance.tracker = fireBaseTracking;
    }
}
