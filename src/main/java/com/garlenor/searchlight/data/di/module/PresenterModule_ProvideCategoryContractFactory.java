/*
 * Supplies CategoryContract.Presenter, obtained from the module method provideCategoryPresenter
 * even though the factory and proxy names say CategoryContract. Data moves from the stored
 * Provider through provideInstance, which resolves a scheduler, into the proxy, which calls the
 * module and checks for null. The module and provider are fixed at construction.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.CategoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCategoryContractFactory
        implements Factory<CategoryContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideCategoryContractFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CategoryContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideCategoryContractFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideCategoryContractFactory(module, provider);
  }

  public static CategoryContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    // provider.get() runs before the module call, so any failure in resolving the scheduler
    // surfaces before the module is touched.
    return proxyProvideCategoryContract(module, provider.get());
  }

  public static CategoryContract.Presenter proxyProvideCategoryContract(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideCategoryPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
