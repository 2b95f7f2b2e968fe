/*
 * Static setters that write the RestManager and LocalStorageManager fields of a given
 * FCMTokenUpdateService; each only assigns the value passed, without any checks.
 */
package com.garlenor.searchlight.fcmpushnotifiction;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class FCMTokenUpdateService_MembersInjector {

    public static void injectRestManager(FCMTokenUpdateService instance, RestManager restManager) {
        instance.restManager = restManager;
    }

    public static void injectLocalStorage(FCMTokenUpdateService instance, LocalStorageManager localStorage) {
        instance.localStorage = localStorage;
    }

}
