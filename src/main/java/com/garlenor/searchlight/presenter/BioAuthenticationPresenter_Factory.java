/*
 * Supplies BioAuthenticationPresenter objects: get() resolves a BaseSchedulerProvider and
 * newInstance passes it to the presenter's constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BioAuthenticationPresenter_Factory implements Factory<BioAuthenticationPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public BioAuthenticationPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BioAuthenticationPresenter get() {
    // A new presenter is built on every call; nothing here caches or reuses a previous instance.
    return newInstance(schedulerProvider.get());
  }

  public static BioAuthenticationPresenter newInstance(BaseSchedulerProvider provider) {
    return new BioAuthenticationPresenter(provider);
  }
}
