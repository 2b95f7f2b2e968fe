/*
 * Supplies NegativeFeedbackContract.Presenter objects to Dagger by calling
 * PresenterModule.provideNegativeFeedbackPresenter with a BaseSchedulerProvider. get() delegates
 * to provideInstance, which resolves the scheduler and forwards it to the proxy method. The proxy
 * method makes the call and checks the result for null.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.NegativeFeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNegativeFeedbackContractFactory implements Factory<NegativeFeedbackContract.Presenter> {
  private final PresenterModule module;

  /**
   * Resolved lazily: get() is the only point where this Provider is queried, once per call.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvideNegativeFeedbackContractFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NegativeFeedbackContract.Presenter get() {
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvideNegativeFeedbackContractFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Equivalent to the constructor. It stores the same module and Provider with no checks on
    // either argument.
    return new PresenterModule_ProvideNegativeFeedbackContractFactory(module, schedulerProvider);
  }

  public static NegativeFeedbackContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return proxyProvideNegativeFeedbackPresenter(module, schedulerProvider.get());
  }

  /**
   * This can be called directly with an already-resolved scheduler, bypassing the Provider. It
   * still applies the null check.
   */
  public static NegativeFeedbackContract.Presenter proxyProvideNegativeFeedbackPresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // A null presenter from the module stops here with a NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideNegativeFeedbackPresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
