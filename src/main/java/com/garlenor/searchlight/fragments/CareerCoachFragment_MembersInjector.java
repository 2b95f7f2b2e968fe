/*
 * Static setters that place each injected dependency into CareerCoachFragment's package-visible
 * fields. Each one is a plain assignment, with no null checks. The fields must stay non-private
 * for these assignments to compile.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.CareerCoachMessageContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class CareerCoachFragment_MembersInjector {
  public static void injectRestManager(CareerCoachFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(CareerCoachFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFirebaseTracking(CareerCoachFragment instance,
      FireBaseTrackingImpl firebaseTracking) {
    instance.firebaseTracking = firebaseTracking;
  }

  public static void injectPresenter(CareerCoachFragment instance,
      CareerCoachMessageContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
