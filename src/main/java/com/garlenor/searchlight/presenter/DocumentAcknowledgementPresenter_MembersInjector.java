/*
 * Assigns a RestManager and a LocalStorageManager into an existing
 * DocumentAcknowledgementPresenter through its mRestManager and mLocalStorageManager fields, one
 * static method for each.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class DocumentAcknowledgementPresenter_MembersInjector {
  public static void injectRestManager(
      DocumentAcknowledgementPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(
      DocumentAcknowledgementPresenter instance, LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
