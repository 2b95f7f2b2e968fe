/*
 * Injects a LocalStorageManager by assigning EventUpcomingListAdapter's package-private
 * storageManager field, which must therefore stay visible in this package.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class EventUpcomingListAdapter_MembersInjector {

    public static void injectLocalStorageManager(EventUpcomingListAdapter instance, LocalStorageManager localStorageManager) {
        instance.storageManager = localStorageManager;
    }
}
