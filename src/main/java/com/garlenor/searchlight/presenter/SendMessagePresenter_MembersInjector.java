/*
 * Sets SendMessagePresenter's three collaborators by direct assignment. Each method writes its own
 * field, so call order is free, and nothing is validated.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class SendMessagePresenter_MembersInjector {
  public static void injectRestManager(SendMessagePresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(SendMessagePresenter instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  /**
   * The application parameter goes into the unprefixed application field, while the other two go
   * into m-prefixed fields.
   */
  public static void injectApplication(SendMessagePresenter instance,
      SearchlightApplication application) {
    instance.application = application;
  }
}
