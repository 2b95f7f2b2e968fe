/*
 * Supplies TargetTipsContract.Presenter objects to Dagger. get() resolves a BaseSchedulerProvider
 * from the held Provider and passes it to PresenterModule.provideTargetTipsPresenter. A null
 * result is rejected instead of returned.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.TargetTipsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTargetTipsPresenterFactory implements Factory<TargetTipsContract.Presenter> {
  private final PresenterModule module;

  /**
   * The scheduler is looked up only when get() runs, and again on every call.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvideTargetTipsPresenterFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TargetTipsContract.Presenter get() {
    // No result is cached, so repeated calls repeat both the scheduler lookup and the module call.
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvideTargetTipsPresenterFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PresenterModule_ProvideTargetTipsPresenterFactory(module, schedulerProvider);
  }

  public static TargetTipsContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Ordering matters: the Provider is resolved here, before the module method sees the
    // scheduler.
    return proxyProvideTargetTipsPresenter(module, schedulerProvider.get());
  }

  public static TargetTipsContract.Presenter proxyProvideTargetTipsPresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // checkNotNull converts a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTargetTipsPresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
