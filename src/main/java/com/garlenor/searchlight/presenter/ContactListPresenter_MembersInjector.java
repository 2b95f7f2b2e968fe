/*
 * Writes a RestManager and a LocalStorageManager straight into an existing ContactListPresenter's
 * m-prefixed fields, in any order and without validation.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class ContactListPresenter_MembersInjector {
  public static void injectRestManager(
      ContactListPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(
      ContactListPresenter instance, LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
