/*
 * Static setters that write the LocalStorageManager and RestManager fields of a given
 * FCMGarleNorService; each only assigns the value passed, without any checks.
 */
package com.garlenor.searchlight.fcmpushnotifiction;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class FCMGarleNorService_MembersInjector {

    public static void injectLocalStorage(FCMGarleNorService instance, LocalStorageManager localStorage) {
        instance.localStorage = localStorage;
    }

    public static void injectRestManager(FCMGarleNorService instance, RestManager restManager) {
        instance.restManager = restManager;
    }
}
