/*
 * Supplies SendMessageContract.Presenter objects to Dagger. On each get() it takes a
 * BaseSchedulerProvider from the held Provider and calls
 * PresenterModule.provideSendMessagePresenter with it. It returns the result only when that result
 * is non-null.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.SendMessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSendMessagePresenterFactory implements Factory<SendMessageContract.Presenter> {
  private final PresenterModule module;

  /**
   * Queried once per get() call, never at construction, so the factory can be built before a
   * scheduler exists.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvideSendMessagePresenterFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SendMessageContract.Presenter get() {
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvideSendMessagePresenterFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Builds the factory exactly as the constructor does. Neither argument is checked for null
    // here.
    return new PresenterModule_ProvideSendMessagePresenterFactory(module, schedulerProvider);
  }

  public static SendMessageContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Resolves the scheduler first, then hands it on to the method that calls the module.
    return proxyProvideSendMessagePresenter(module, schedulerProvider.get());
  }

  public static SendMessageContract.Presenter proxyProvideSendMessagePresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // Usable with a scheduler the caller already holds. A null presenter from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSendMessagePresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
