/*
 * Sets the fragment's localStorageManager and trackingManager fields from outside; each static
 * method assigns exactly one field on the given instance.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TrackFragment_MembersInjector {
  public static void injectLocalStorageManager(TrackFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingManager(TrackFragment instance,
      FireBaseTrackingImpl trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
