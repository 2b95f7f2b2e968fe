/*
 * Static setters that each assign one of LinkTargetsFragment's three injected fields directly and
 * do nothing else. The fields must stay non-private for these assignments to compile, and calling
 * order does not matter.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class LinkTargetsFragment_MembersInjector {
  public static void injectRestManager(
      LinkTargetsFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      LinkTargetsFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTrackingImpl(
      LinkTargetsFragment instance, FireBaseTrackingImpl trackingImpl) {
    instance.trackingImpl = trackingImpl;
  }
}
