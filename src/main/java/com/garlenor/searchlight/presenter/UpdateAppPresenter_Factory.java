/*
 * Dagger factory for UpdateAppPresenter. It builds the presenter from a BaseSchedulerProvider,
 * taken from the stored Provider in get or supplied directly to newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateAppPresenter_Factory implements Factory<UpdateAppPresenter> {

  /**
   * Held unresolved; get asks it for a value each time a presenter is built.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public UpdateAppPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns a new presenter on every call; nothing is cached.
   */
  @Override
  public UpdateAppPresenter get() {
    return new UpdateAppPresenter(schedulerProvider.get());
  }

  /** Proxies {@link UpdateAppPresenter#UpdateAppPresenter(BaseSchedulerProvider)}. */
  public static UpdateAppPresenter newInstance(BaseSchedulerProvider schedulerProvider) {
    return new UpdateAppPresenter(schedulerProvider);
  }
}
