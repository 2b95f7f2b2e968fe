/*
 * Sets each of LoginPresenter's five injected collaborators by direct field assignment. Each
 * method writes a different field, so they may be called in any order, and none of them checks its
 * argument.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.data.rootchecker.RootChecker;
import com.garlenor.searchlight.dto.ConfigurationBundle;

public final class LoginPresenter_MembersInjector {
  public static void injectRestManager(LoginPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(LoginPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  /**
   * The parameter is named fireBaseTracking but is stored in mFireBaseTrackingImpl, so renaming
   * that field means changing this line.
   */
  public static void injectFireBaseTracking(LoginPresenter instance,
      FireBaseTrackingImpl fireBaseTracking) {
    instance.mFireBaseTrackingImpl = fireBaseTracking;
  }

  public static void injectRootChecker(LoginPresenter instance, RootChecker rootChecker) {
    instance.mRootChecker = rootChecker;
  }

  /**
   * The ConfigurationBundle is stored as given.
   */
  public static void injectConfigurationBundle(LoginPresenter instance,
      ConfigurationBundle configurationBundle) {
    instance.mConfigurationBundle = configurationBundle;
  }
}
