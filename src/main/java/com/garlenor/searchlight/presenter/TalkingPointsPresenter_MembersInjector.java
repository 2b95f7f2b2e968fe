/*
 * Each method sets one field independently, so either may run first. Calling one again simply
 * overwrites the earlier value, and a null argument is stored as null.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.remote.RestManager;

/**
 * Writes application and mRestManager directly, so both fields must stay package-visible.
 */
public final class TalkingPointsPresenter_MembersInjector {
  public static void injectApplication(TalkingPointsPresenter instance,
      SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectRestManager(TalkingPointsPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
