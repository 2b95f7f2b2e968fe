/*
 * Static setters, each assigning one dependency to one field of BatchFeedbackFragment. They write
 * separate fields, so the order of calls does not matter, and each value is stored without checks.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.BatchFeedbackContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class BatchFeedbackFragment_MembersInjector {
  public static void injectPresenter(BatchFeedbackFragment instance,
      BatchFeedbackContract.Presenter presenter) {
    // Stored in mPresenter. Null is not rejected.
    instance.mPresenter = presenter;
  }

  public static void injectLocalStorageManager(BatchFeedbackFragment instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectFireBaseTracking(BatchFeedbackFragment instance,
      FireBaseTrackingImpl fireBaseTrackingImpl) {
    instance.mFireBaseTrackingImpl = fireBaseTrackingImpl;
  }
}
