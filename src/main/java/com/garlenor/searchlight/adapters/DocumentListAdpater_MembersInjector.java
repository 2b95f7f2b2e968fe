/*
 * Injects a LocalStorageManager by writing DocumentListAdpater's mLocalStorageManager field
 * directly, so that field must be visible from this package.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class DocumentListAdpater_MembersInjector {

    public static void injectLocalStorageManager(DocumentListAdpater instance, LocalStorageManager localStorageManager) {
        instance.mLocalStorageManager = localStorageManager;
    }
}
