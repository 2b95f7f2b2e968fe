/*
 * Assigns RestManager, LocalStorageManager and FireBaseTrackingImpl into an already built
 * AnalyticsDialogPresenter through direct field writes, so those fields must stay non-private and
 * visible in this package.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class AnalyticsDialogPresenter_MembersInjector {
  /**
   * No null check is made: passing null simply leaves the field null, and the presenter fails only
   * when it later uses it.
   */
  public static void injectRestManager(
      AnalyticsDialogPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      AnalyticsDialogPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTracking(
      AnalyticsDialogPresenter instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }
}
