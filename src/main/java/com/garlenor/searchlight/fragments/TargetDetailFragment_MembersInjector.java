/*
 * Writes three dependencies onto a TargetDetailFragment's fields, one static method per field. The
 * tracker passed to injectFireBaseTrackingImpl is stored in the trackingManager field.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class TargetDetailFragment_MembersInjector {
  public static void injectRestManager(TargetDetailFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(TargetDetailFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTrackingImpl(TargetDetailFragment instance, FireBaseTrackingImpl tracker) {
    instance.trackingManager = tracker;
  }
}
