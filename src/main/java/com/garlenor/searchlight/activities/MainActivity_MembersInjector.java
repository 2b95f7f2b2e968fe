/*
 * Static setters that hand a MainActivity its REST client, storage manager and Firebase tracker by
 * writing its package-visible fields; each one has to run before the activity first reads that
 * field, or it finds null.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class MainActivity_MembersInjector {
  public static void injectRestManager(MainActivity instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(MainActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }

  public static void injectFireBaseTracking(MainActivity instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.trackingService = fireBaseTracking;
  }
}
