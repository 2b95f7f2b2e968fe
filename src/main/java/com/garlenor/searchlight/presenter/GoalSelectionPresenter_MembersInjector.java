/*
 * Writes a RestManager directly into an existing GoalSelectionPresenter's restManager field.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

public final class GoalSelectionPresenter_MembersInjector {
  public static void injectRestManager(
      GoalSelectionPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
