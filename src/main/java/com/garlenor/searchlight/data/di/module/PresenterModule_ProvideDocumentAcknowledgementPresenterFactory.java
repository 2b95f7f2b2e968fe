/*
 * Creates DocumentAcknowledgementContract.Presenter instances for the injector through
 * PresenterModule.provideDocumentAcknowledgementPresenter. The stored Provider is asked for a
 * BaseSchedulerProvider inside provideInstance on every get(), and that scheduler is passed
 * straight into the proxy's module call. The proxy guards the result with
 * Preconditions.checkNotNull, so callers never receive null.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.DocumentAcknowledgementContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDocumentAcknowledgementPresenterFactory
        implements Factory<DocumentAcknowledgementContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideDocumentAcknowledgementPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DocumentAcknowledgementContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideDocumentAcknowledgementPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideDocumentAcknowledgementPresenterFactory(module, provider);
  }

  /**
   * Separated from get() so code holding a module and a provider, but no factory instance, can
   * obtain the presenter by the same path.
   */
  public static DocumentAcknowledgementContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideDocumentAcknowledgementPresenter(module, provider.get());
  }

  /**
   * Public and static, which makes the module call and the null check reachable with a scheduler
   * that is already resolved.
   */
  public static DocumentAcknowledgementContract.Presenter
      proxyProvideDocumentAcknowledgementPresenter(
          PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideDocumentAcknowledgementPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
