/*
 * Writes the local storage manager and tracking service into TrackArticleDetailFragment's
 * localStorage and firebaseTracking fields, whose names differ from the parameters'.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TrackArticleDetailFragment_MembersInjector {
  public static void injectLocalStorageManager(TrackArticleDetailFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }

  public static void injectTrackingService(TrackArticleDetailFragment instance,
      FireBaseTrackingImpl trackingService) {
    instance.firebaseTracking = trackingService;
  }
}
