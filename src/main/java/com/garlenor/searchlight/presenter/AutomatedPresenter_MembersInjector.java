package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class AutomatedPresenter_MembersInjector {
  /**
   * Direct write, so mRestManager must remain a non-private field.
   */
  public static void injectRestManager(
      AutomatedPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
