/*
 * Assigns the RestManager directly to TrackPresenterImpl's package-visible restManager field, with
 * no checks.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class TrackPresenterImpl_MembersInjector {
  public static void injectRestManager(TrackPresenterImpl instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
