/*
 * Writes each injected dependency straight into EventUpcomingView's fields, one static method per
 * field, so those fields must stay non-private and this class must stay in the view's package.
 * Nothing here orders the calls or checks for null, and each call overwrites the previous value.
 */
package com.garlenor.searchlight.view;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.EventUpcomingListPresenter;

public final class EventUpcomingView_MembersInjector {
  public static void injectApplication(EventUpcomingView instance, SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectContext(EventUpcomingView instance, Context context) {
    instance.context = context;
  }

  public static void injectLocalStorageManager(
      EventUpcomingView instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectPresenter(
      EventUpcomingView instance, EventUpcomingListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracking(EventUpcomingView instance, FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }
}
