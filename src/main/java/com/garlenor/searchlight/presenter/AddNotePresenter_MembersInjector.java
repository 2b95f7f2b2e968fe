/*
 * Writes a RestManager and a LocalStorageManager straight into the m-prefixed fields of an
 * existing AddNotePresenter; the two static methods are independent and may run in either order.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class AddNotePresenter_MembersInjector {
  public static void injectRestManager(
      AddNotePresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(
      AddNotePresenter instance, LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
