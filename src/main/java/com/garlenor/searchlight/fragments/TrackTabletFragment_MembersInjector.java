/*
 * Writes the local storage manager and the tracker straight into a TrackTabletFragment's fields.
 * This works because those fields are package-visible and this class shares their package.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TrackTabletFragment_MembersInjector {

  public static void injectLocalStorageManager(TrackTabletFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFirebaseTracking(TrackTabletFragment instance, FireBaseTrackingImpl firebaseTracking) {
    instance.firebaseTracking = firebaseTracking;
  }
}
