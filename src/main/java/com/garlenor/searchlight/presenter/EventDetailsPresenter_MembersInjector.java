/*
 * Writes a RestManager and the SearchlightApplication into an existing EventDetailsPresenter's
 * restManager and application fields, one independent method each.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.remote.RestManager;

public final class EventDetailsPresenter_MembersInjector {
  public static void injectRestManager(
      EventDetailsPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectApplication(
      EventDetailsPresenter instance, SearchlightApplication application) {
    instance.application = application;
  }
}
