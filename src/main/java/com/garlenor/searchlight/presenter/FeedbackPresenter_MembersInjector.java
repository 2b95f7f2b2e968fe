/*
 * Writes a RestManager and a LocalStorageManager straight into an existing FeedbackPresenter's
 * fields; the two methods are independent and may run in any order.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class FeedbackPresenter_MembersInjector {
  public static void injectRestManager(
      FeedbackPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      FeedbackPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
