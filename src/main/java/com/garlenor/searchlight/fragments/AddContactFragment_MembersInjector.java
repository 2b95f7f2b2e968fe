/*
 * Sets each of the fragment's four injected dependencies by assigning it directly to the matching
 * field, one static method per field, so those fields must not be private.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.AddContactPresenter;

public final class AddContactFragment_MembersInjector {
  /**
   * Replaces any earlier value; nothing here checks for null.
   */
  public static void injectRestManager(AddContactFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      AddContactFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTracking(
      AddContactFragment instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }

  public static void injectAddContactPresenter(
      AddContactFragment instance, AddContactPresenter addContactPresenter) {
    instance.addContactPresenter = addContactPresenter;
  }
}
