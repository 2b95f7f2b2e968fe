/*
 * Static setters that copy the local storage manager, presenter and tracker into
 * AppFeedbackDialogPhone's fields. The presenter goes into mAppFeedbackPresenter. Each setter only
 * assigns the given value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.AppFeedbackContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Writes each dependency straight into the dialog's fields. injectLocalStorage sets
 * mLocalStorageManager, and injectTracker sets mFireBaseTrackingImpl.
 */
public final class AppFeedbackDialogPhone_MembersInjector {
  public AppFeedbackDialogPhone_MembersInjector() {
  }

  public static void injectLocalStorage(AppFeedbackDialogPhone instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectPresenter(AppFeedbackDialogPhone instance,
      AppFeedbackContract.Presenter presenter) {
    instance.mAppFeedbackPresenter = presenter;
  }

  public static void injectTracker(AppFeedbackDialogPhone instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.mFireBaseTrackingImpl = fireBaseTracking;
  }
}
