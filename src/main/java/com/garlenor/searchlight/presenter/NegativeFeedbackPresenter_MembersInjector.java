/*
 * Fills NegativeFeedbackPresenter's mRestManager and mLocalStorageManager by plain assignment. The
 * two methods touch separate fields, so their order does not matter, and both fields must stay
 * package-visible.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class NegativeFeedbackPresenter_MembersInjector {
  public static void injectRestManager(NegativeFeedbackPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(NegativeFeedbackPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
