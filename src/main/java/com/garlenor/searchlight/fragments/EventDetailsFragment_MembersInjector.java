/*
 * Static setters that each write one dependency straight into a matching field of an already-built
 * EventDetailsFragment, so those fields must stay visible within this package. Each call
 * overwrites its field without checks, and nothing here fixes an order, so the caller must run
 * them before the fragment first uses those fields.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.EventDetailsPresenter;

public final class EventDetailsFragment_MembersInjector {
  public static void injectPresenter(EventDetailsFragment instance,
      EventDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContext(EventDetailsFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectApplication(EventDetailsFragment instance,
      SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectLocalStorageManager(EventDetailsFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectRestManager(EventDetailsFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectFireBaseTracking(EventDetailsFragment instance,
      FireBaseTrackingImpl firebaseTracking) {
    instance.firebaseTracking = firebaseTracking;
  }
}
