/*
 * Static setters that assign the injected LocalStorageManager and tracking object to a
 * TargetsListAdapterNew's package-private fields.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TargetsListAdapterNew_MembersInjector {
  public static void injectLocalStorage(TargetsListAdapterNew instance,
      LocalStorageManager localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTracking(TargetsListAdapterNew instance, FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }
}
