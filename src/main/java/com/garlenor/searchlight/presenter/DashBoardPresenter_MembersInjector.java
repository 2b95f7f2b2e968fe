package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class DashBoardPresenter_MembersInjector {
  /**
   * Writes mRestManager directly, so the field cannot be private.
   */
  public static void injectRestManager(
      DashBoardPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
