/*
 * Static setters that each write one dependency into a package-visible LinkContactFragment @Inject
 * field of the same name. The fields must stay non-private for these assignments, and each call
 * simply overwrites whatever value was set before.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class LinkContactFragment_MembersInjector {

  public static void injectRestManager(LinkContactFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(LinkContactFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTrackingImpl(LinkContactFragment instance,
      FireBaseTrackingImpl fireBaseTrackingImpl) {
    instance.fireBaseTrackingImpl = fireBaseTrackingImpl;
  }
}
