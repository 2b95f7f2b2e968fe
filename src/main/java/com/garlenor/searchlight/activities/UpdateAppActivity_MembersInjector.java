/*
 * Assigns an UpdateAppPresenter and a LocalStorageManager straight into UpdateAppActivity's
 * package-private fields, one static method per field, which is why those fields cannot be
 * private.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.UpdateAppPresenter;

public final class UpdateAppActivity_MembersInjector {
    public static void injectPresenter(UpdateAppActivity instance, UpdateAppPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLocalStorageManager(UpdateAppActivity instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }
}
