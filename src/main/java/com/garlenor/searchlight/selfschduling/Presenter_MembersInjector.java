/*
 * Static setters assign the REST manager, local storage and tracking dependencies directly onto a
 * Presenter's protected fields. Each call replaces the previous value with whatever the caller
 * passes.
 */
package com.garlenor.searchlight.selfschduling;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class Presenter_MembersInjector {
    public static void injectRestManager(Presenter instance, RestManager restManager) {
        instance.restManager = restManager;
    }

    public static void injectLocalStorage(Presenter instance, LocalStorageManager localStorage) {
        instance.localStorage = localStorage;
    }

    public static void injectTracking(Presenter instance, FireBaseTrackingImpl tracking) {
        instance.tracking = tracking;
    }
}
