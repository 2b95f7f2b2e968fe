/*
 * Static setters that each write one dependency into a package-visible JobPreferencesFragment
 * field. Note the names differ: LocalStorageManager goes to localStorage and FireBaseTrackingImpl
 * to tracker, so renaming those fields requires changing these methods too.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class JobPreferencesFragment_MembersInjector {

  public static void injectRestManager(JobPreferencesFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(JobPreferencesFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }

  public static void injectFireBaseTrackingImpl(JobPreferencesFragment instance,
      FireBaseTrackingImpl fireBaseTrackingImpl) {
    instance.tracker = fireBaseTrackingImpl;
  }
}
