/*
 * Static setters that write each dependency straight into TargetsListFragment's package-private
 * field of the same role. They do no null check, so a later call overwrites an earlier value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.TargetListPresenter;

public final class TargetsListFragment_MembersInjector {
  public static void injectLocalStorageManager(TargetsListFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingService(TargetsListFragment instance,
      FireBaseTrackingImpl trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectApplication(TargetsListFragment instance,
      SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectPresenter(TargetsListFragment instance, TargetListPresenter presenter) {
    instance.presenter = presenter;
  }
}
