/*
 * Dagger factory for TalkingPointsPresenter. It constructs the presenter from a
 * BaseSchedulerProvider, drawn from the stored Provider in get or passed directly to newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TalkingPointsPresenter_Factory implements Factory<TalkingPointsPresenter> {

  /**
   * Held unresolved so that every get call draws a value from it.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public TalkingPointsPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Builds and returns a new presenter on each call, with nothing cached between calls.
   */
  @Override
  public TalkingPointsPresenter get() {
    return new TalkingPointsPresenter(schedulerProvider.get());
  }

  /** Proxies {@link TalkingPointsPresenter#TalkingPointsPresenter(BaseSchedulerProvider)}. */
  public static TalkingPointsPresenter newInstance(
      BaseSchedulerProvider schedulerProvider) {
    return new TalkingPointsPresenter(schedulerProvider);
  }
}
