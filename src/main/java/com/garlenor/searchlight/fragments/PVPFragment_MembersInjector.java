/*
 * Static setters the injection component uses to fill PVPFragment's four package-visible
 * dependencies: the application, the presenter, local storage and tracking. Each assigns its
 * argument directly, so these fields stay null until injection has run. The application is what
 * showEmptyState reads the server URL resource from.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.PVPContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class PVPFragment_MembersInjector {
  public static void injectApplication(PVPFragment instance, SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectPresenter(PVPFragment instance, PVPContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorageManager(
      PVPFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }

  public static void injectTracking(PVPFragment instance, FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }
}
