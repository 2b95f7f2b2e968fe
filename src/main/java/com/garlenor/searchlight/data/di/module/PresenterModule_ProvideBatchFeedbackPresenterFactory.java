/*
 * Creates the BatchFeedbackContract.Presenter binding by forwarding to
 * PresenterModule.provideBatchFeedbackPresenter. Control runs from get() to provideInstance to the
 * proxy. The first of these supplies the stored state, the second resolves the scheduler, and the
 * third calls the module and enforces non-null. No result is remembered between calls.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.BatchFeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideBatchFeedbackPresenterFactory
        implements Factory<BatchFeedbackContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideBatchFeedbackPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BatchFeedbackContract.Presenter get() {
    return provideInstance(module, provider);
  }

  /**
   * Static factory used in place of the constructor; it does no checking of its own, so a null
   * module or provider only fails later, when get() runs.
   */
  public static PresenterModule_ProvideBatchFeedbackPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideBatchFeedbackPresenterFactory(module, provider);
  }

  public static BatchFeedbackContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideBatchFeedbackPresenter(module, provider.get());
  }

  public static BatchFeedbackContract.Presenter proxyProvideBatchFeedbackPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideBatchFeedbackPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
