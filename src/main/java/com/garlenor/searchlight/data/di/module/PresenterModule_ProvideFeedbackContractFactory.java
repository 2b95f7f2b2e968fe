/*
 * Binds AppFeedbackContract.Presenter, creating it through the module method
 * provideAppFeedbackPresenter despite the factory's FeedbackContract naming. Control goes from
 * get() to provideInstance, where the scheduler Provider is resolved, and on to the proxy, which
 * calls the module and refuses a null result. The module and provider never change after
 * construction.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AppFeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFeedbackContractFactory
        implements Factory<AppFeedbackContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideFeedbackContractFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppFeedbackContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideFeedbackContractFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideFeedbackContractFactory(module, provider);
  }

  public static AppFeedbackContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    // One scheduler per call: two get() calls ask the Provider twice and call the module twice.
    return proxyProvideFeedbackContract(module, provider.get());
  }

  public static AppFeedbackContract.Presenter proxyProvideFeedbackContract(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideAppFeedbackPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
