/*
 * Provides CareerCoachMessageContract.Presenter objects through Dagger's Factory interface. The
 * stored PresenterModule does the actual construction in provideCareerCoachMessagePresenter. This
 * class only fetches a BaseSchedulerProvider for it and checks the outcome. Calls run from get()
 * to provideInstance to the proxy, and each get() repeats the whole chain because nothing is kept.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.CareerCoachMessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCareerCoachMessagePresenterFactory
        implements Factory<CareerCoachMessageContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideCareerCoachMessagePresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CareerCoachMessageContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideCareerCoachMessagePresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideCareerCoachMessagePresenterFactory(module, provider);
  }

  public static CareerCoachMessageContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideCareerCoachMessagePresenter(module, provider.get());
  }

  public static CareerCoachMessageContract.Presenter proxyProvideCareerCoachMessagePresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideCareerCoachMessagePresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
