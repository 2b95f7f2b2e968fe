/*
 * Static helpers that fill each @Inject field of TargetCompanyDetailFragment by direct assignment,
 * one per dependency. Direct assignment works only because those fields are package-visible and
 * this class is in the same package.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class TargetCompanyDetailFragment_MembersInjector {
  public static void injectRestManager(
      TargetCompanyDetailFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      TargetCompanyDetailFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingImpl(
      TargetCompanyDetailFragment instance, FireBaseTrackingImpl trackingImpl) {
    instance.trackingImpl = trackingImpl;
  }
}
