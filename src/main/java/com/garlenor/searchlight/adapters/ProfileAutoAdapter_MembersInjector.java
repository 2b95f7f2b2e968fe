/*
 * Assigns the given RestManager to the adapter's field, which the filter's server lookups then
 * call.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.remote.RestManager;

public final class ProfileAutoAdapter_MembersInjector {
  public static void injectRestManager(ProfileAutoAdapter instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
