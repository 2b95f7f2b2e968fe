/*
 * Static setters that give NegativeFeedbackView its injected collaborators: the feedback
 * presenter, the LocalStorageManager and the tracking instance. Each method writes one field on
 * the given view and does nothing else, so calling order does not matter. The target fields must
 * be non-private for these direct assignments to compile.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.NegativeFeedbackContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Assigns NegativeFeedbackView's injected fields. The tracking instance is stored in the field
 * named mFireBaseTrackingImpl, not trackingImpl.
 */
public final class NegativeFeedbackView_MembersInjector {
  public static void injectPresenter(NegativeFeedbackView instance,
      NegativeFeedbackContract.Presenter presenter) {
    instance.mNegativeFeedbackPresenter = presenter;
  }

  public static void injectLocalStorageManager(NegativeFeedbackView instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectTrackingImpl(NegativeFeedbackView instance,
      FireBaseTrackingImpl trackingImpl) {
    instance.mFireBaseTrackingImpl = trackingImpl;
  }
}
