/*
 * Static setters that write each of the dashboard fragment's dependencies straight into its
 * package-private fields: local storage, REST manager, presenter, application and tracking. Each
 * call sets one field on its own, so the order does not matter.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.DashBoardPresenter;

public final class DashBoardFragment_MembersInjector {
  public static void injectLocalStorageManager(DashBoardFragment dashBoardFragment,
      LocalStorageManager localStorageManager) {
    dashBoardFragment.localStorageManager = localStorageManager;
  }

  public static void injectRestManager(DashBoardFragment dashBoardFragment,
      RestManager restManager) {
    dashBoardFragment.restManager = restManager;
  }

  public static void injectPresenter(DashBoardFragment dashBoardFragment,
      DashBoardPresenter presenter) {
    dashBoardFragment.presenter = presenter;
  }

  public static void injectApplication(DashBoardFragment dashBoardFragment,
      SearchlightApplication application) {
    dashBoardFragment.application = application;
  }

  /**
   * Stored in the field firebaseTracking, whose name differs from the parameter's.
   */
  public static void injectFirebaseTracking(DashBoardFragment dashBoardFragment,
      FireBaseTrackingImpl firebaseHelperClass) {
    dashBoardFragment.firebaseTracking = firebaseHelperClass;
  }
}
