/*
 * Assigns a RestManager and a LocalStorageManager into an existing HandpickedPresenter by direct
 * field writes, one independent static method each.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class HandpickedPresenter_MembersInjector {
  public static void injectRestManager(
      HandpickedPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(
      HandpickedPresenter instance, LocalStorageManager localStorageManager) {
    // The LocalStorageManager goes into the field named mIPreferenceManager, so presenter code
    // must read it from there.
    instance.mIPreferenceManager = localStorageManager;
  }
}
