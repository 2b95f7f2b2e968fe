/*
 * Provides static setters that each assign one of the four injected fields of
 * AutomatedJobDetailFragment. They write the package-private fields directly, which requires this
 * class to be in the same package.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.AutomatedDetailsContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class AutomatedJobDetailFragment_MembersInjector {
    /**
     * Each setter overwrites the field unconditionally, null included.
     */
    public static void injectLocalStorageManager(AutomatedJobDetailFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectTracking(AutomatedJobDetailFragment instance, FireBaseTrackingImpl tracking) {
        instance.tracking = tracking;
    }

    public static void injectApplication(AutomatedJobDetailFragment instance, SearchlightApplication application) {
        instance.application = application;
    }


    public static void injectPresenter(AutomatedJobDetailFragment instance, AutomatedDetailsContract.Presenter presenter) {
        instance.presenter = presenter;
    }



}
