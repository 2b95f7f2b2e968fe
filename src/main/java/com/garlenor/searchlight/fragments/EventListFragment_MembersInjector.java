/*
 * Static setters that each assign one dependency straight to a package-private field of
 * EventListFragment and do nothing else, so calling one again simply replaces the earlier
 * instance. Writing fields directly is why the fragment's presenter, application,
 * localStorageManager and trackingImpl have no private modifier.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.EventListPresenter;

public final class EventListFragment_MembersInjector {
  public static void injectPresenter(EventListFragment eventListFragment,
      EventListPresenter presenter) {
    eventListFragment.presenter = presenter;
  }

  public static void injectApplication(EventListFragment eventListFragment,
      SearchlightApplication application) {
    eventListFragment.application = application;
  }

  public static void injectLocalStorage(EventListFragment eventListFragment,
      LocalStorageManager localStorageManager) {
    eventListFragment.localStorageManager = localStorageManager;
  }

  public static void injectTracking(EventListFragment eventListFragment,
      FireBaseTrackingImpl trackingImpl) {
    eventListFragment.trackingImpl = trackingImpl;
  }
}
