/*
 * Static setters the injection component uses to fill the fragment's four package-visible
 * dependencies: the rest manager, local storage, tracking and the presenter. Each method writes
 * its argument straight into one field, so these fields stay null until injection has run. Note
 * that the local storage manager lands in the field named localStorage.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.OpportunityNotificationListPresenter;

public final class OpportunityNotificationListFragment_MembersInjector {
  public static void injectRestManager(
      OpportunityNotificationListFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      OpportunityNotificationListFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }

  public static void injectTracking(
      OpportunityNotificationListFragment instance, FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }

  public static void injectPresenter(
      OpportunityNotificationListFragment instance, OpportunityNotificationListPresenter presenter) {
    instance.presenter = presenter;
  }
}
