/*
 * Dagger factory for TargetListPresenter. It builds the presenter from a BaseSchedulerProvider,
 * obtained from the stored Provider in get or passed directly to newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TargetListPresenter_Factory implements Factory<TargetListPresenter> {

  /**
   * Kept as a Provider so resolution waits until get runs.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public TargetListPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * A new presenter is constructed on every call, so this factory never hands out a shared
   * instance.
   */
  @Override
  public TargetListPresenter get() {
    return new TargetListPresenter(schedulerProvider.get());
  }

  /** Proxies {@link TargetListPresenter#TargetListPresenter(BaseSchedulerProvider)}. */
  public static TargetListPresenter newInstance(BaseSchedulerProvider schedulerProvider) {
    return new TargetListPresenter(schedulerProvider);
  }
}
