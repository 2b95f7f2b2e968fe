/*
 * Static setters that assign the injected RestManager, LocalStorageManager and
 * FireBaseTrackingImpl to package-visible fields of a TargetJobsListFragment. The fragment's
 * onCreate requests injection before any of these fields is used.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class TargetJobsListFragment_MembersInjector {

    public static void injectRestManager(TargetJobsListFragment instance, RestManager restManager) {
        instance.restManager = restManager;
    }

    public static void injectLocalStorageManager(TargetJobsListFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectFireBaseTracking(TargetJobsListFragment instance, FireBaseTrackingImpl fireBaseTracking) {
        // Stored as fireBaseTracking, which onCreateView uses for screen tracking.
        instance.fireBaseTracking = fireBaseTracking;
    }
}
