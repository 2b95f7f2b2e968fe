/*
 * Sets each of the fragment's four injected dependencies by direct field assignment, with one
 * static method per field.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.HandpickedOpportunityDetailPresenter;

/**
 * Direct assignment requires those fragment fields to stay non-private and this class to stay in
 * the same package. Renaming a field means changing its method here as well.
 */
public final class HandpickedOpportunityDetailFragment_MembersInjector {
  public static void injectLocalStorageManager(HandpickedOpportunityDetailFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingManager(HandpickedOpportunityDetailFragment instance,
      FireBaseTrackingImpl trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPresenter(HandpickedOpportunityDetailFragment instance,
      HandpickedOpportunityDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApplication(HandpickedOpportunityDetailFragment instance,
      SearchlightApplication application) {
    instance.application = application;
  }
}
