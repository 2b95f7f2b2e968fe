/*
 * Static helpers that each assign one dependency straight into a VideoCallBaseActivity field, a
 * LocalStorageManager or a FireBaseTrackingImpl, with no checks; the two calls are independent and
 * can run in either order.
 */
package com.garlenor.searchlight.videocalling;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class VideoCallBaseActivity_MembersInjector {
  public static void injectLocalStorageManager(VideoCallBaseActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTrackingImpl(VideoCallBaseActivity instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }
}
