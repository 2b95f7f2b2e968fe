/*
 * Delivers ContactListContract.Presenter to injection sites. The constructor captures a
 * PresenterModule and a BaseSchedulerProvider Provider. get() passes both to provideInstance,
 * which resolves the scheduler and defers to proxyProvideContactListPresenter for the module call
 * and the null check. Every get() invokes provideContactListPresenter anew.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.ContactListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideContactListPresenterFactory
        implements Factory<ContactListContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideContactListPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Implements Factory, so the injector can call this repeatedly; no instance is memoized here.
   */
  @Override
  public ContactListContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideContactListPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideContactListPresenterFactory(module, provider);
  }

  public static ContactListContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideContactListPresenter(module, provider.get());
  }

  /**
   * For example, if provideContactListPresenter returns null, this throws NullPointerException
   * with the message below rather than returning null.
   */
  public static ContactListContract.Presenter proxyProvideContactListPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideContactListPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
