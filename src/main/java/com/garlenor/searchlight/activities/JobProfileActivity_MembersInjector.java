package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Setters for JobProfileActivity. The storage manager goes into localStorageManager, and tracking
 * into tracker.
 */
public final class JobProfileActivity_MembersInjector {
  public static void injectLocalStorageManager(JobProfileActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTracking(JobProfileActivity instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.tracker = fireBaseTracking;
  }
}
