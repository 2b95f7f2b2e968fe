/*
 * Sets a Step3PresenterImpl's RestManager by writing its mRestManager field directly.
 */
package com.garlenor.searchlight.selfschduling;

import com.garlenor.searchlight.data.remote.RestManager;

public final class Step3PresenterImpl_MembersInjector {
  public static void injectRestManager(Step3PresenterImpl instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
