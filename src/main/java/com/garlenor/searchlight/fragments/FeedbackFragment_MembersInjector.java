/*
 * Static setters that each write one dependency, local storage, tracking or presenter, straight
 * into a package-private field of FeedbackFragment, replacing any earlier value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.FeedbackPresenter;

public final class FeedbackFragment_MembersInjector {
  public static void injectLocalStorage(FeedbackFragment feedbackFragment,
      LocalStorageManager localStorageManager) {
    feedbackFragment.localStorageManager = localStorageManager;
  }

  public static void injectTracking(FeedbackFragment feedbackFragment,
      FireBaseTrackingImpl trackingImpl) {
    feedbackFragment.trackingImpl = trackingImpl;
  }

  public static void injectPresenter(FeedbackFragment feedbackFragment,
      FeedbackPresenter presenter) {
    feedbackFragment.presenter = presenter;
  }
}
