/*
 * Static setters that put each dependency straight into AddNoteFragment's package-visible fields:
 * REST manager, local storage manager, tracking manager and presenter. They must run before the
 * fragment uses these fields, which it reads without null checks.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.AddNotePresenter;

public final class AddNoteFragment_MembersInjector {

    public static void injectRestManager(AddNoteFragment instance, RestManager restManager) {
        instance.restManager = restManager;
    }


    public static void injectLocalStorageManager(AddNoteFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectTrackingManager(AddNoteFragment instance, FireBaseTrackingImpl trackingManager) {
        instance.trackingManager = trackingManager;
    }

    public static void injectPresenter(AddNoteFragment instance, AddNotePresenter presenter) {
        instance.presenter = presenter;
    }
}
