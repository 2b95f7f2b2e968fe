/*
 * Writes TargetTipsPresenter's three collaborators by direct assignment, one field per method.
 * Call order is free, and each field must stay package-visible and non-final.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class TargetTipsPresenter_MembersInjector {
  public static void injectRestManager(TargetTipsPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(TargetTipsPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  /**
   * The FireBaseTrackingImpl goes into the unprefixed fireBaseTracking field, like
   * localStorageManager, while the RestManager goes into mRestManager.
   */
  public static void injectFireBaseTracking(TargetTipsPresenter instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }
}
