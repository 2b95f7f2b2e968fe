/*
 * Assigns each of EventFilterFragment's four injected fields directly, one static method per
 * field. This works because those fields have package visibility and this class sits in the same
 * package. No value is checked for null.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.EventFilterPresenter;

public final class EventFilterFragment_MembersInjector
    {
  
  public static void injectLocalStorageManager(EventFilterFragment instance, LocalStorageManager localStorageManager){ instance.localStorageManager = localStorageManager; }
  public static void injectFirebaseTracking(EventFilterFragment instance, FireBaseTrackingImpl firebaseTracking){ instance.firebaseTracking = firebaseTracking; }
  public static void injectPresenter(EventFilterFragment instance, EventFilterPresenter presenter){ instance.presenter = presenter; }
  public static void injectApplication(EventFilterFragment instance, SearchlightApplication application){ instance.application = application; }
}
