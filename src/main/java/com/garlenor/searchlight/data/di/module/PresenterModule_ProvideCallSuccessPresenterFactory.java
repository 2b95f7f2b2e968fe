/*
 * Wires SuccessCallContract.Presenter into the graph by delegating to
 * PresenterModule.provideCallScheduleSuccessPresenter. get() reads the two final fields,
 * provideInstance turns the scheduler Provider into a concrete BaseSchedulerProvider, and the
 * proxy performs the module call. A null presenter from the module is never returned, because
 * Preconditions.checkNotNull turns it into a NullPointerException.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.SuccessCallContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCallSuccessPresenterFactory
        implements Factory<SuccessCallContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideCallSuccessPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SuccessCallContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideCallSuccessPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideCallSuccessPresenterFactory(module, provider);
  }

  /**
   * Usable without an instance of the factory: given any module and provider, it yields the same
   * checked result that get() would.
   */
  public static SuccessCallContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideCallSuccessPresenter(module, provider.get());
  }

  public static SuccessCallContract.Presenter proxyProvideCallSuccessPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideCallScheduleSuccessPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
