package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

/**
 * Sets fields after construction, so the presenter's constructor must not read mRestManager or
 * mLocalStorageManager.
 */
public final class AddContactPresenter_MembersInjector {
  public static void injectRestManager(
      AddContactPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(
      AddContactPresenter instance, LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
