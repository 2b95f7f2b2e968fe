/*
 * Static setters that assign HandpickFragment's presenter, LocalStorageManager and Context by
 * writing each argument straight into the matching field. Because they write directly, those
 * fields must be visible within this package, and the Context goes into mContext.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.contract.HandpickedContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class HandpickFragment_MembersInjector {
    public static void injectPresenter(HandpickFragment instance, HandpickedContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLocalStorageManager(HandpickFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }

    public static void injectContext(HandpickFragment instance, Context context) {
        instance.mContext = context;
    }
}
