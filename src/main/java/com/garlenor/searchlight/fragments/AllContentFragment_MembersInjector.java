/*
 * Static setters that copy each dependency into AllContentFragment's fields. These fields are
 * package-visible so that code in this package can assign them. Each setter only assigns, so a
 * later call replaces the earlier value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.AllContentContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class AllContentFragment_MembersInjector {
  public AllContentFragment_MembersInjector() {
  }

  public static void injectLocalStorage(AllContentFragment instance,
      LocalStorageManager localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTracker(AllContentFragment instance, FireBaseTrackingImpl tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(AllContentFragment instance,
      AllContentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApplication(AllContentFragment instance,
      SearchlightApplication application) {
    instance.application = application;
  }
}
