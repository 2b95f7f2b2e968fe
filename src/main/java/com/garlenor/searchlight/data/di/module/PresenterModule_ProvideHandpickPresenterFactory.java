/*
 * Provides HandpickedContract.Presenter, built by the module method provideHandpickedPresenter.
 * Each get() resolves one BaseSchedulerProvider from the stored Provider in provideInstance and
 * passes it through the proxy to the module. The module's result must be non-null, or
 * Preconditions.checkNotNull throws with the fixed message. The factory keeps only its two final
 * fields and remembers no presenter.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.HandpickedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideHandpickPresenterFactory
        implements Factory<HandpickedContract.Presenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideHandpickPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public HandpickedContract.Presenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideHandpickPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideHandpickPresenterFactory(module, provider);
  }

  public static HandpickedContract.Presenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    // Because the scheduler is fetched here rather than in the constructor, building the factory
    // never touches the scheduler binding.
    return proxyProvideHandpickPresenter(module, provider.get());
  }

  public static HandpickedContract.Presenter proxyProvideHandpickPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideHandpickedPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
