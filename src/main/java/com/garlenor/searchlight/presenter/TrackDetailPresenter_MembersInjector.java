/*
 * Writes the RestManager straight into TrackDetailPresenter's package-visible restManager field,
 * with no checks.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class TrackDetailPresenter_MembersInjector {
  public static void injectRestManager(TrackDetailPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
