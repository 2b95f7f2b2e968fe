/*
 * Writes each injected dependency straight into EventRegisteredView's package-visible fields, one
 * static method per field, so those fields must stay non-private and this class must stay in the
 * view's package. Each call overwrites the field without checking for null.
 */
package com.garlenor.searchlight.view;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.EventRegisteredListPresenter;

public final class EventRegisteredView_MembersInjector {
  public static void injectPresenter(
      EventRegisteredView instance, EventRegisteredListPresenter presenter) {
    // This is the presenter that onViewCreated later attaches the view to.
    instance.presenter = presenter;
  }

  public static void injectApplication(
      EventRegisteredView instance, SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectLocalStorageManager(
      EventRegisteredView instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTracking(EventRegisteredView instance, FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }

  public static void injectContext(EventRegisteredView instance, Context context) {
    instance.context = context;
  }
}
