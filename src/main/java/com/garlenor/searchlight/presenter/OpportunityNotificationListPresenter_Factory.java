/*
 * Dagger factory for OpportunityNotificationListPresenter. The constructor takes a single
 * BaseSchedulerProvider, supplied either by the stored Provider in get or by the caller in
 * newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OpportunityNotificationListPresenter_Factory implements Factory<OpportunityNotificationListPresenter> {

  /**
   * Resolved lazily: reading it happens inside get, not at factory construction.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public OpportunityNotificationListPresenter_Factory(
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call resolves the Provider and constructs a new presenter, so callers holding this
   * factory receive distinct instances per call.
   */
  @Override
  public OpportunityNotificationListPresenter get() {
    return new OpportunityNotificationListPresenter(schedulerProvider.get());
  }

  /**
   * Proxies {@link OpportunityNotificationListPresenter#OpportunityNotificationListPresenter(BaseSchedulerProvider)}.
   */
  public static OpportunityNotificationListPresenter newInstance(
      BaseSchedulerProvider schedulerProvider) {
    return new OpportunityNotificationListPresenter(schedulerProvider);
  }
}
