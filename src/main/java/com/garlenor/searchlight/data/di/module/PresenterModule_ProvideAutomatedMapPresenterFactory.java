/*
 * Builds the presenter bound to AutomatedJobContract.Presenter, even though the factory and the
 * module method carry the AutomatedMap name. get() hands the stored module and scheduler provider
 * to provideInstance, which resolves one BaseSchedulerProvider and passes it to
 * provideAutomatedMapPresenter through a null-checking proxy. The two final fields are set once in
 * the constructor and never change.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AutomatedJobContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAutomatedMapPresenterFactory
        implements Factory<AutomatedJobContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideAutomatedMapPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AutomatedJobContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideAutomatedMapPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideAutomatedMapPresenterFactory(module, provider);
  }

  public static AutomatedJobContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideAutomatedMapPresenter(module, provider.get());
  }

  public static AutomatedJobContract.Presenter proxyProvideAutomatedMapPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideAutomatedMapPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
