/*
 * Assigns AddTargetFragment's storage manager, tracking and presenter by writing its
 * package-private fields directly, which works only because this class shares the fragment's
 * package; each method sets a single field without checks.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.AddTargetContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class AddTargetFragment_MembersInjector {
  public static void injectLocalStorageManager(
      AddTargetFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTracking(AddTargetFragment instance, FireBaseTrackingImpl tracking) {
    instance.firebaseTracking = tracking;
  }

  public static void injectPresenter(AddTargetFragment instance, AddTargetContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
