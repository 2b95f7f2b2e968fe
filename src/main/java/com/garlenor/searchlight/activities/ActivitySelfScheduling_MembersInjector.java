/*
 * Static setters that write dependencies straight into ActivitySelfScheduling fields, one plain
 * assignment per method with no checks. The caller decides which setters run and in what order,
 * and a later call overwrites an earlier value.
 */
package com.garlenor.searchlight.activities;

import android.graphics.Typeface;

import com.garlenor.searchlight.contract.SuccessCallContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ActivitySelfScheduling_MembersInjector {
  public static void injectPresenter(ActivitySelfScheduling instance, SuccessCallContract.Presenter presenter) {
    instance.callSuccessPresenter = presenter;
  }

  public static void injectLocalStorageManager(ActivitySelfScheduling instance,
      LocalStorageManager localStorageManager) {
    // The storage manager goes into the field named localStorageManager3, so code reading any
    // other storage field on the activity does not see this value.
    instance.localStorageManager3 = localStorageManager;
  }

  public static void injectTypeface(ActivitySelfScheduling instance, Typeface typeface) {
    instance.fontAwesomeTypeface = typeface;
  }
}
