/*
 * Sets each of AboutFragment's four injected dependencies by writing its package-private field
 * directly, with one static method per field. The class must live in the fragment's package to
 * reach those fields.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.AboutPresenter;

public final class AboutFragment_MembersInjector {

  public static void injectLocalStorageManager(AboutFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTracking(AboutFragment instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }

  public static void injectPresenter(AboutFragment instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApplication(AboutFragment instance, SearchlightApplication application) {
    instance.application = application;
  }

}
