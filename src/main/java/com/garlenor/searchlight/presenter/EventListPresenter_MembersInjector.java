/*
 * Writes the SearchlightApplication into an existing EventListPresenter's application field.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;

public final class EventListPresenter_MembersInjector {
  public static void injectApplication(
      EventListPresenter instance, SearchlightApplication application) {
    instance.application = application;
  }
}
