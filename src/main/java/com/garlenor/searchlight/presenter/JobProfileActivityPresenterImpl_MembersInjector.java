/*
 * Writes the given RestManager straight into the presenter's package-visible restManager field,
 * replacing any earlier value.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class JobProfileActivityPresenterImpl_MembersInjector {
  public static void injectRestManager(JobProfileActivityPresenterImpl instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
