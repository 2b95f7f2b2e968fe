/*
 * Sets the restManager and localStorageManager fields of an existing AppFeedbackPresenter by plain
 * assignment; each method touches exactly one field, so they can be called in any order.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class AppFeedbackPresenter_MembersInjector {
  public static void injectRestManager(
      AppFeedbackPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      AppFeedbackPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
