/*
 * Assigns a RestManager and a LocalStorageManager into an existing EventRegisteredListPresenter's
 * fields; each static method sets one field and does no null check.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class EventRegisteredListPresenter_MembersInjector {
  public static void injectRestManager(
      EventRegisteredListPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      EventRegisteredListPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
