/*
 * Supplies an AutomatedDetailsContract.Presenter to Dagger's object graph by pairing a
 * PresenterModule with a Provider of BaseSchedulerProvider. A call to get() flows through
 * provideInstance, which pulls a scheduler from the provider, then through the static proxy, which
 * invokes the module method and rejects a null result. Nothing is cached here, so every get() asks
 * the module again.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AutomatedDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAutomatedDetailsPresenterFactory
        implements Factory<AutomatedDetailsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideAutomatedDetailsPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AutomatedDetailsContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideAutomatedDetailsPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideAutomatedDetailsPresenterFactory(module, provider);
  }

  public static AutomatedDetailsContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    // The scheduler is looked up on each call, not at construction, so the provider decides
    // whether it is shared.
    return proxyProvideAutomatedDetailsPresenter(module, provider.get());
  }

  public static AutomatedDetailsContract.Presenter proxyProvideAutomatedDetailsPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideAutomatedDetailsPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
