/*
 * Fills three fields of an existing AddTargetPresenter (REST access, local storage and tracking)
 * by direct assignment, one static method per field, with no order required between them.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class AddTargetPresenter_MembersInjector {
  public static void injectRestManager(
      AddTargetPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      AddTargetPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  /**
   * The parameter is the concrete FireBaseTrackingImpl class, so the field can only receive that
   * class or a subclass of it.
   */
  public static void injectFireBaseTracking(
      AddTargetPresenter instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }
}
