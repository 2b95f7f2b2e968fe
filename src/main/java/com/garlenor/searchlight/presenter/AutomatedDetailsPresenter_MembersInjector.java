/*
 * Sets the restManager and localStorageManager fields of an existing AutomatedDetailsPresenter by
 * direct writes; each static method is independent and performs no validation.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class AutomatedDetailsPresenter_MembersInjector {
  public static void injectRestManager(
      AutomatedDetailsPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      AutomatedDetailsPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
