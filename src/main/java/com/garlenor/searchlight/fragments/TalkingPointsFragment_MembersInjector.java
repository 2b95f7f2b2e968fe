/*
 * Static helpers that fill each @Inject field of TalkingPointsFragment by direct assignment, one
 * method per dependency. Direct assignment works only because those fields are package-visible and
 * this class is in the same package.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.TalkingPointsPresenter;

public final class TalkingPointsFragment_MembersInjector {
  public static void injectLocalStorageManager(
      TalkingPointsFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingImpl(
      TalkingPointsFragment instance, FireBaseTrackingImpl trackingImpl) {
    instance.trackingImpl = trackingImpl;
  }

  public static void injectPresenter(
      TalkingPointsFragment instance, TalkingPointsPresenter presenter) {
    instance.presenter = presenter;
  }
}
