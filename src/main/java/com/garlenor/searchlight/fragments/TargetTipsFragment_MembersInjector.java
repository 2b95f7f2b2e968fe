/*
 * Static setters that place the injected LocalStorageManager, FireBaseTrackingImpl,
 * TargetTipsContract.Presenter and Context into package-visible fields of a TargetTipsFragment.
 * The fragment triggers them through its app component in onCreate.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.TargetTipsContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TargetTipsFragment_MembersInjector {

    public static void injectLocalStorageManager(TargetTipsFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectFireBaseTracking(TargetTipsFragment instance, FireBaseTrackingImpl fireBaseTracking) {
        instance.fireBaseTracking = fireBaseTracking;
    }

    public static void injectPresenter(TargetTipsFragment instance, TargetTipsContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * showTargetTip uses this Context to get the layout inflater, and getTipIcon uses it to load
     * drawables.
     */
    public static void injectContext(TargetTipsFragment instance, Context context) {
        instance.context = context;
    }
}
