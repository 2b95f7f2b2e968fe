/*
 * Static setters write each dependency straight onto the package-visible fields of an
 * RSNotificationService instance. Each call replaces the old value with exactly what the caller
 * passes, without checks.
 */
package com.garlenor.searchlight.pushnotification;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class RSNotificationService_MembersInjector {
    public static void injectRestManager(RSNotificationService instance, RestManager restManager) {
        instance.restManager = restManager;
    }

    public static void injectLocalStorageManager(RSNotificationService instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectTracking(RSNotificationService instance, FireBaseTrackingImpl tracking) {
        instance.tracking = tracking;
    }
}
