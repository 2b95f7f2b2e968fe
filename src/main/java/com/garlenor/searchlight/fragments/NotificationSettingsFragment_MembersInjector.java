/*
 * Static setters that copy each of three services straight into the fragment's package-visible
 * @Inject fields, one method per field; they work only because this class shares the fragment's
 * package. Each setter overwrites any earlier value without a null check.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class NotificationSettingsFragment_MembersInjector {

  public static void injectRestManager(NotificationSettingsFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(NotificationSettingsFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTracking(NotificationSettingsFragment instance, FireBaseTrackingImpl trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
