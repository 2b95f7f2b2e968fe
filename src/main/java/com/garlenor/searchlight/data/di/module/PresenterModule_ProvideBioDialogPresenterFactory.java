/*
 * Resolves BioConfirmationDialogContract.Presenter for injection. Although the factory is named
 * for the bio dialog, the module method it calls is provideBioConfirmationPresenter. Each get()
 * obtains a BaseSchedulerProvider from the stored Provider, passes it to that module method
 * through the static proxy, and throws if the module hands back null.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.BioConfirmationDialogContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideBioDialogPresenterFactory
        implements Factory<BioConfirmationDialogContract.Presenter> {
  private final PresenterModule module;

  /**
   * Held as a Provider rather than as a scheduler, so the scheduler is resolved lazily, once per
   * get() call, and constructing the factory does not require it yet.
   */
  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideBioDialogPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BioConfirmationDialogContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideBioDialogPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideBioDialogPresenterFactory(module, provider);
  }

  public static BioConfirmationDialogContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideBioDialogPresenter(module, provider.get());
  }

  public static BioConfirmationDialogContract.Presenter proxyProvideBioDialogPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideBioConfirmationPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
