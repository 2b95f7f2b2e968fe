/*
 * Static setters that put the local storage manager, tracker and presenter into
 * AppFeedbackConfirmationDialogFragment's fields. Each setter only assigns, so a later call
 * overwrites the earlier value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.AppFeedbackConfirmationContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Writes each dependency straight into the dialog's fields. injectLocalStorage sets
 * mIPreferenceManager, and injectTracker sets mFireBaseTrackingImpl.
 */
public final class AppFeedbackConfirmationDialogFragment_MembersInjector {
  public AppFeedbackConfirmationDialogFragment_MembersInjector() {
  }

  public static void injectLocalStorage(AppFeedbackConfirmationDialogFragment instance,
      LocalStorageManager localStorageManager) {
    instance.mIPreferenceManager = localStorageManager;
  }

  public static void injectTracker(AppFeedbackConfirmationDialogFragment instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.mFireBaseTrackingImpl = fireBaseTracking;
  }

  /**
   * The presenter goes into mPresenter.
   */
  public static void injectPresenter(AppFeedbackConfirmationDialogFragment instance,
      AppFeedbackConfirmationContract.Presenter presenter) {
    instance.mPresenter = presenter;
  }
}
