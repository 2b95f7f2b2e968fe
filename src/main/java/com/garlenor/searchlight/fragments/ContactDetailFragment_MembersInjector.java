/*
 * Assigns the four collaborators directly onto ContactDetailFragment's package-private fields, one
 * static setter per field; it must share that package for the access, and each call overwrites any
 * earlier value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.ContactDetailContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class ContactDetailFragment_MembersInjector {
    /**
     * The parameter name differs from the field; the value lands in restManager.
     */
    public static void injectRestManager(ContactDetailFragment contactDetailFragment, RestManager mRestManager) {
        contactDetailFragment.restManager = mRestManager;
    }

    public static void injectLocalStorageManager(ContactDetailFragment contactDetailFragment, LocalStorageManager localStorageManager) {
        contactDetailFragment.localStorageManager = localStorageManager;
    }

    public static void injectTrackingManager(ContactDetailFragment contactDetailFragment, FireBaseTrackingImpl trackingManager) {
        contactDetailFragment.trackingManager = trackingManager;
    }

    public static void injectPresenter(ContactDetailFragment contactDetailFragment, ContactDetailContract.Presenter presenter) {
        contactDetailFragment.presenter = presenter;
    }
}
