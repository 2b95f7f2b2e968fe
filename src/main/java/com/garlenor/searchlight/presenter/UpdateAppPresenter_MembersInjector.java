/*
 * Sets UpdateAppPresenter's restManager and localStorageManager by plain assignment. Each method
 * writes a separate field, so order does not matter, and both fields must stay package-visible.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class UpdateAppPresenter_MembersInjector {
  public static void injectRestManager(UpdateAppPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(UpdateAppPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
