package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Sets the localStorage, application and tracking fields of DashBoardBlockAdapter directly.
 * Each field must stay visible within this package.
 */
public final class DashBoardBlockAdapter_MembersInjector {
  public static void injectLocalStorageManager(DashBoardBlockAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }

  public static void injectApplication(DashBoardBlockAdapter instance,
      SearchlightApplication application) {
    instance.application = application;
  }

  /**
   * Each injector sets one field on its own, so these calls can run in any order.
   */
  public static void injectTracking(DashBoardBlockAdapter instance, FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }
}
