/*
 * Builds AboutPresenter objects on demand: get() takes a BaseSchedulerProvider from the held
 * Provider and passes it through newInstance to the presenter's one-argument constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public AboutPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AboutPresenter get() {
    // Each call constructs a new presenter, so two get() calls never return the same object.
    return newInstance(schedulerProvider.get());
  }

  public static AboutPresenter newInstance(BaseSchedulerProvider provider) {
    return new AboutPresenter(provider);
  }
}
