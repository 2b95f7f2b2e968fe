/*
 * Assigns the LocalStorageManager directly to the presenter's localStorageManager field, so that
 * field must stay package-visible and non-final.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class LoginChoicePresenter_MembersInjector {
  public static void injectLocalStorageManager(LoginChoicePresenter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
