/*
 * Writes a RestManager directly into an existing EventUpcomingListPresenter's restManager field.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class EventUpcomingListPresenter_MembersInjector {
  public static void injectRestManager(
      EventUpcomingListPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
