/*
 * Static setters that assign CareerCoachHeaderFragment's three injected dependencies to its
 * package-visible fields. Each is a plain assignment with no null check.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class CareerCoachHeaderFragment_MembersInjector {
  public static void injectRestManager(CareerCoachHeaderFragment instance,
      RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(CareerCoachHeaderFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFirebaseTracking(CareerCoachHeaderFragment instance,
      FireBaseTrackingImpl firebaseTracking) {
    instance.firebaseTracking = firebaseTracking;
  }
}
