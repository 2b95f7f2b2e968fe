/*
 * Static setters for the four dependencies of AnalyticsDialogFragment: local storage, tracker,
 * context and presenter. Field names differ from the setter names, so injectLocalStorage writes
 * mLocalStorageManager and injectPresenter writes mAnalyticsDialogPresenter. Each setter only
 * assigns the given value.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.AnalyticsDialogPresenter;

/**
 * Writes each dependency straight into the dialog's fields. injectTracker sets the field
 * fireBaseTracking, and injectContext sets mContext.
 */
public final class AnalyticsDialogFragment_MembersInjector {
  public AnalyticsDialogFragment_MembersInjector() {
  }

  public static void injectLocalStorage(AnalyticsDialogFragment instance,
      LocalStorageManager localStorage) {
    instance.mLocalStorageManager = localStorage;
  }

  public static void injectTracker(AnalyticsDialogFragment instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }

  public static void injectContext(AnalyticsDialogFragment instance, Context context) {
    instance.mContext = context;
  }

  public static void injectPresenter(AnalyticsDialogFragment instance,
      AnalyticsDialogPresenter presenter) {
    instance.mAnalyticsDialogPresenter = presenter;
  }
}
