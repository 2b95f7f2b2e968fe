/*
 * Supplies LoginChoiceContract.Presenter objects through Dagger's Factory interface. get() takes a
 * BaseSchedulerProvider from the held Provider, passes it to
 * PresenterModule.provideLoginChoicePresenter and refuses a null result. The static methods run
 * the same path without a factory instance.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.LoginChoiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginChoicePresenterFactory implements Factory<LoginChoiceContract.Presenter> {
  private final PresenterModule module;

  /**
   * Held as a Provider and not as a resolved value, so the scheduler is fetched again on every
   * get() call rather than once at construction.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvideLoginChoicePresenterFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginChoiceContract.Presenter get() {
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvideLoginChoicePresenterFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PresenterModule_ProvideLoginChoicePresenterFactory(module, schedulerProvider);
  }

  public static LoginChoiceContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // The scheduler is resolved before the module method runs, so a failure in its Provider is
    // thrown before any presenter is built.
    return proxyProvideLoginChoicePresenter(module, schedulerProvider.get());
  }

  public static LoginChoiceContract.Presenter proxyProvideLoginChoicePresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideLoginChoicePresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
