/*
 * Injects a LocalStorageManager by assigning EventRegisteredListAdapter's package-private
 * storageManager field, so that field must stay visible here.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class EventRegisteredListAdapter_MembersInjector {

    public static void injectLocalStorageManager(EventRegisteredListAdapter instance, LocalStorageManager localStorageManager) {
        instance.storageManager = localStorageManager;
    }
}
