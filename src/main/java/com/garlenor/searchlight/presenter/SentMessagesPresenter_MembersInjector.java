/*
 * Stores the SearchlightApplication straight into the presenter's package-visible application
 * field, with no null check.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;

public final class SentMessagesPresenter_MembersInjector {
  public static void injectApplication(SentMessagesPresenter instance,
      SearchlightApplication application) {
    instance.application = application;
  }
}
