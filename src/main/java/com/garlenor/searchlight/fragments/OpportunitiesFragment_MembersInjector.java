package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.OpportunityContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class OpportunitiesFragment_MembersInjector {

  /**
   * Field names differ from the method names: the storage manager goes into mIPreferenceManager and
   * the presenter into mOpportunityListPresenter.
   */
  public static void injectLocalStorageManager(OpportunitiesFragment instance, LocalStorageManager localStorageManager) {
    instance.mIPreferenceManager = localStorageManager;
  }

  public static void injectPresenter(OpportunitiesFragment instance,
      OpportunityContract.Presenter presenter) {
    instance.mOpportunityListPresenter = presenter;
  }

  public static void injectTracking(OpportunitiesFragment instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.mFireBaseTrackingImpl = fireBaseTracking;
  }
}
