/*
 * Assigns the presenter's two injected fields directly. The RestManager goes to mRestManager but
 * the LocalStorageManager goes to localStorageManager, and both fields must stay package-visible.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class OpportunityNotificationListPresenter_MembersInjector {
  public static void injectRestManager(OpportunityNotificationListPresenter instance,
      RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(OpportunityNotificationListPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
