/*
 * Supplies HandpickedOpportunityDetailPresenter instances: get() pulls a BaseSchedulerProvider
 * from the held Provider and newInstance forwards it to the constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandpickedOpportunityDetailPresenter_Factory implements Factory<HandpickedOpportunityDetailPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public HandpickedOpportunityDetailPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HandpickedOpportunityDetailPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  /**
   * Static, so a caller with a scheduler in hand can build the presenter without a Provider;
   * mRestManager is not set here.
   */
  public static HandpickedOpportunityDetailPresenter newInstance(BaseSchedulerProvider provider) {
    return new HandpickedOpportunityDetailPresenter(provider);
  }
}
