/*
 * Writes the REST manager, local storage manager and tracker onto a TargetContactsListFragment's
 * package-private fields, one static method per field, with no checks on the values.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class TargetContactsListFragment_MembersInjector {
  public static void injectRestManager(TargetContactsListFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(TargetContactsListFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTracker(TargetContactsListFragment instance, FireBaseTrackingImpl tracker) {
    instance.tracker = tracker;
  }
}
