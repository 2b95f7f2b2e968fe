/*
 * Writes a RestManager into an existing HandpickedOpportunityDetailPresenter's mRestManager field
 * by direct assignment.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class HandpickedOpportunityDetailPresenter_MembersInjector {
  public static void injectRestManager(
      HandpickedOpportunityDetailPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
