/*
 * Assigns a LocalStorageManager and a Context directly into ActivityHorizontalTabletAdapter's
 * package-private fields; the adapter's constructor requests this through the application
 * component.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ActivityHorizontalTabletAdapter_MembersInjector {
    public static void injectLocalStorageManager(ActivityHorizontalTabletAdapter instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectContext(ActivityHorizontalTabletAdapter instance, Context context) {
        instance.context = context;
    }
}
