/*
 * Assigns a LocalStorageManager directly into WebBrowserActivity's package-private field.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class WebBrowserActivity_MembersInjector {
    public static void injectLocalStorageManager(WebBrowserActivity instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }
}
