/*
 * Supplies ForgotPasswordContract.Presenter by delegating to
 * PresenterModule.provideForgotPasswordPresenter. get() forwards the stored module and Provider to
 * provideInstance, which resolves a BaseSchedulerProvider and hands it to the static proxy. The
 * proxy makes the module call and throws NullPointerException if the call yields null. Each
 * request repeats this chain, with no caching in the factory.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.ForgotPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideForgotPasswordPresenterFactory
        implements Factory<ForgotPasswordContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideForgotPasswordPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ForgotPasswordContract.Presenter get() {
    return provideInstance(module, provider);
  }

  /**
   * Equivalent to the public constructor; both only store their arguments and leave all the work
   * to get().
   */
  public static PresenterModule_ProvideForgotPasswordPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideForgotPasswordPresenterFactory(module, provider);
  }

  public static ForgotPasswordContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideForgotPasswordPresenter(module, provider.get());
  }

  public static ForgotPasswordContract.Presenter proxyProvideForgotPasswordPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideForgotPasswordPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
