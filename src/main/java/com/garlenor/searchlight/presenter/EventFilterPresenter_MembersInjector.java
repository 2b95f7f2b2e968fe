/*
 * Sets the restManager and application fields of an existing EventFilterPresenter by direct
 * assignment; the two methods can run in either order.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.remote.RestManager;

public final class EventFilterPresenter_MembersInjector {
  public static void injectRestManager(
      EventFilterPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectApplication(
      EventFilterPresenter instance, SearchlightApplication application) {
    instance.application = application;
  }
}
