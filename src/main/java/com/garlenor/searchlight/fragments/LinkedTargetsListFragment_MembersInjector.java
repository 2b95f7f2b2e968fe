/*
 * Static setters that each assign one of LinkedTargetsListFragment's three injected fields and do
 * nothing else. Calling order does not matter, and the fields must stay non-private for these
 * direct assignments to compile.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class LinkedTargetsListFragment_MembersInjector {
  public static void injectRestManager(
      LinkedTargetsListFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      LinkedTargetsListFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingImpl(
      LinkedTargetsListFragment instance, FireBaseTrackingImpl trackingImpl) {
    instance.trackingImpl = trackingImpl;
  }
}
