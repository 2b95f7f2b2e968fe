package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.OpportunityContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class OpportunitiesFragment_MembersInjector {

  /**
   * Field names differ from the method names: the storage manager goes into preferenceManager and
   * the presenter into opportunityListPresenter.
   */
  public static void injectLocalStorageManager(OpportunitiesFragment instance, LocalStorageManager localStorageManager) {
    instance.preferenceManager = localStorageManager;
  }

  public static void injectPresenter(OpportunitiesFragment instance,
      OpportunityContract.Presenter presenter) {
    instance.opportunityListPresenter = presenter;
  }

  public static void injectTracking(OpportunitiesFragment instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }
}
