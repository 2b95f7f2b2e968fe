/*
 * Supplies LoginContract.Presenter objects to Dagger. Each get() call fetches a
 * BaseSchedulerProvider from the held Provider, passes it to PresenterModule.provideLoginPresenter
 * and rejects a null result. create and the two static methods let callers build the factory or
 * skip it.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  private final PresenterModule module;

  /**
   * The Provider is stored unresolved, so each get() call asks it for a scheduler again.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // Nothing is cached here: every call goes through provideInstance and calls the module method
    // again.
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PresenterModule_ProvideLoginPresenterFactory(module, schedulerProvider);
  }

  public static LoginContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return proxyProvideLoginPresenter(module, schedulerProvider.get());
  }

  public static LoginContract.Presenter proxyProvideLoginPresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // A null return from provideLoginPresenter is thrown as a NullPointerException carrying this
    // message and is never passed on.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
