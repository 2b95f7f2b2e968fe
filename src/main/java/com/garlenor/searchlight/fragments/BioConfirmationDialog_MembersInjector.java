/*
 * Static setters that place the local storage manager, the presenter and the tracking object into
 * fields of BioConfirmationDialog, one field per call, with no checks on the values.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.BioConfirmationDialogContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class BioConfirmationDialog_MembersInjector {
  public static void injectLocalStorageManager(BioConfirmationDialog instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectPresenter(BioConfirmationDialog instance,
      BioConfirmationDialogContract.Presenter presenter) {
    instance.mBioConfirmationPresenter = presenter;
  }

  public static void injectFireBaseTracking(BioConfirmationDialog instance,
      FireBaseTrackingImpl trackingImpl) {
    // The target field is trackingImpl, without the m prefix the other two fields use.
    instance.trackingImpl = trackingImpl;
  }
}
