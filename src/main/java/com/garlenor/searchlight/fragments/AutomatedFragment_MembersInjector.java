/*
 * Static setters that put a storage manager, presenter, context and tracking helper into fields of
 * an AutomatedFragment. Each writes one field with no checks, and calling one again overwrites
 * what that field held.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.AutomatedContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class AutomatedFragment_MembersInjector {
    public static void injectLocalStorageManager(AutomatedFragment instance, LocalStorageManager localStorageManager) {
        // The storage manager is stored in the field named preferenceManager.
        instance.preferenceManager = localStorageManager;
    }

    public static void injectPresenter(AutomatedFragment instance, AutomatedContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectContext(AutomatedFragment instance, Context context) {
        instance.mContext = context;
    }

    public static void injectFireBaseTracking(AutomatedFragment instance, FireBaseTrackingImpl fireBaseTracking) {
        instance.fireBaseTracking = fireBaseTracking;
    }
}
