package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

/**
 * Assigns mRestManager directly, so the field must stay package-visible.
 */
public final class PVPPresenter_MembersInjector {
  public static void injectRestManager(PVPPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
