/*
 * Assigns a RestManager and a LocalStorageManager into an existing BioConfirmationPresenter's
 * fields; the two methods are independent and do no null checks.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class BioConfirmationPresenter_MembersInjector {
  public static void injectRestManager(
      BioConfirmationPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      BioConfirmationPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
