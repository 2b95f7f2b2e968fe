/*
 * Static setters, each assigning one supplied dependency to one field of
 * AutomatedJobsOnMapFragment. Each writes a different field, so they can be called in any order.
 * No argument is checked, so a null passed in is stored as is.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.AutomatedJobContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class AutomatedJobsOnMapFragment_MembersInjector {
  public static void injectRestManager(AutomatedJobsOnMapFragment instance,
      RestManager mRestManager) {
    instance.mRestManager = mRestManager;
  }

  public static void injectLocalStorageManager(AutomatedJobsOnMapFragment instance,
      LocalStorageManager mLocalStorageManager) {
    instance.mLocalStorageManager = mLocalStorageManager;
  }

  public static void injectFireBaseTracking(AutomatedJobsOnMapFragment instance,
      FireBaseTrackingImpl mFireBaseTrackingImpl) {
    instance.mFireBaseTrackingImpl = mFireBaseTrackingImpl;
  }

  public static void injectPresenter(AutomatedJobsOnMapFragment instance,
      AutomatedJobContract.Presenter presenter) {
    // The presenter goes into the field mAutomatedPresenter, whose name differs from the method's.
    instance.mAutomatedPresenter = presenter;
  }
}
