/*
 * Produces AutomatedContract.Presenter instances on demand for the injector. The constructor
 * stores the module and the scheduler Provider. get() then routes them through provideInstance and
 * proxyProvideAutomatedPresenter, which call provideAutomatedPresenter on the module with a
 * freshly obtained scheduler. Only non-null results leave this class.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AutomatedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAutomatedPresenterFactory
        implements Factory<AutomatedContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideAutomatedPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AutomatedContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideAutomatedPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideAutomatedPresenterFactory(module, provider);
  }

  public static AutomatedContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideAutomatedPresenter(module, provider.get());
  }

  /**
   * Static and public so a caller that already holds a BaseSchedulerProvider can skip the Provider
   * indirection and still get the same null check.
   */
  public static AutomatedContract.Presenter proxyProvideAutomatedPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideAutomatedPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
