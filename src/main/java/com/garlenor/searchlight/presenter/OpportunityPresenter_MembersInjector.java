/*
 * Stores the SearchlightApplication in the presenter's mApp field by direct assignment, without a
 * null check.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;

public final class OpportunityPresenter_MembersInjector {
  public static void injectApplication(OpportunityPresenter instance,
      SearchlightApplication application) {
    instance.mApp = application;
  }
}
