/*
 * Supplies PVPContract.Presenter objects to Dagger. get() resolves a BaseSchedulerProvider, passes
 * it to PresenterModule.providePVPPresenter and rejects a null result. The static create,
 * provideInstance and proxy methods expose the same steps without a factory instance.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.PVPContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePVPPresenterFactory implements Factory<PVPContract.Presenter> {
  private final PresenterModule module;

  /**
   * Kept as a Provider, so the scheduler lookup is deferred until each get() call.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvidePVPPresenterFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PVPContract.Presenter get() {
    // Each call goes back to the module. This factory stores no presenter between calls.
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvidePVPPresenterFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PresenterModule_ProvidePVPPresenterFactory(module, schedulerProvider);
  }

  public static PVPContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return proxyProvidePVPPresenter(module, schedulerProvider.get());
  }

  public static PVPContract.Presenter proxyProvidePVPPresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // A null from providePVPPresenter is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePVPPresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
