/*
 * Creates GoalSelectionPresenter objects by resolving a scheduler inside get() and passing it to
 * the one-argument constructor through newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoalSelectionPresenter_Factory implements Factory<GoalSelectionPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public GoalSelectionPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GoalSelectionPresenter get() {
    // A new presenter is constructed on every call; nothing is reused between calls.
    return newInstance(schedulerProvider.get());
  }

  public static GoalSelectionPresenter newInstance(BaseSchedulerProvider provider) {
    return new GoalSelectionPresenter(provider);
  }
}
