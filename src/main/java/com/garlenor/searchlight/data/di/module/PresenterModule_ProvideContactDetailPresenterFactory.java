/*
 * Yields ContactDetailContract.Presenter instances by calling
 * PresenterModule.provideContactDetailPresenter with a scheduler taken from the injected Provider.
 * get() is a thin wrapper over provideInstance, which in turn relies on the static proxy to make
 * the module call and reject null. The factory holds no mutable state, so concurrent get() calls
 * share only the module and the provider.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.ContactDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideContactDetailPresenterFactory
        implements Factory<ContactDetailContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  /**
   * Both arguments are stored as they are, without null checks; a null here shows up as a
   * NullPointerException on the first get().
   */
  public PresenterModule_ProvideContactDetailPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ContactDetailContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideContactDetailPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideContactDetailPresenterFactory(module, provider);
  }

  public static ContactDetailContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideContactDetailPresenter(module, provider.get());
  }

  public static ContactDetailContract.Presenter proxyProvideContactDetailPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideContactDetailPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
