/*
 * Supplies OpportunityContract.Presenter objects to Dagger. The held BaseSchedulerProvider
 * Provider is queried on each get(), and its result goes to
 * PresenterModule.provideOpportunityPresenter. That result is returned only if it is non-null.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.OpportunityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideOpportunityPresenterFactory implements Factory<OpportunityContract.Presenter> {
  /**
   * The module instance whose provideOpportunityPresenter method builds the presenter. It is
   * shared by every get() call on this factory.
   */
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresenterModule_ProvideOpportunityPresenterFactory(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OpportunityContract.Presenter get() {
    // Runs the full path on each call: resolve the scheduler, call the module and null-check the
    // result.
    return provideInstance(module, schedulerProvider);
  }

  public static PresenterModule_ProvideOpportunityPresenterFactory create(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PresenterModule_ProvideOpportunityPresenterFactory(module, schedulerProvider);
  }

  public static OpportunityContract.Presenter provideInstance(PresenterModule module,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // The scheduler is fetched here, before the module method, so the module always receives a
    // resolved value.
    return proxyProvideOpportunityPresenter(module, schedulerProvider.get());
  }

  public static OpportunityContract.Presenter proxyProvideOpportunityPresenter(PresenterModule instance,
      BaseSchedulerProvider schedulerProvider) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideOpportunityPresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
