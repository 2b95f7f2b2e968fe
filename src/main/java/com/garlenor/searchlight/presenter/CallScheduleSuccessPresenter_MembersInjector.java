/*
 * Writes a LocalStorageManager and an Async into the mLocalStorageManager and mAsync fields of an
 * existing CallScheduleSuccessPresenter, one static method per field.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.async.Async;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class CallScheduleSuccessPresenter_MembersInjector {
  public static void injectLocalStorageManager(
      CallScheduleSuccessPresenter instance, LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectAsync(CallScheduleSuccessPresenter instance, Async async) {
    instance.mAsync = async;
  }
}
