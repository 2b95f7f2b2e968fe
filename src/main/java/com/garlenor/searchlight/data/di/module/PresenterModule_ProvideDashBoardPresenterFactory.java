/*
 * Supplies a concrete DashBoardPresenter rather than a contract interface, built by
 * PresenterModule.provideDashBoardPresenter. get() goes through provideInstance, which takes one
 * BaseSchedulerProvider from the stored Provider, and then the proxy, which makes the module call
 * and throws on null. No presenter is cached by this class.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.presenter.DashBoardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed to the concrete presenter class, so consumers bound to this factory receive
 * DashBoardPresenter itself, not an interface view of it.
 */
public final class PresenterModule_ProvideDashBoardPresenterFactory
        implements Factory<DashBoardPresenter> {
  private final PresenterModule module;

  private final Provider<BaseSchedulerProvider> provider;

  public PresenterModule_ProvideDashBoardPresenterFactory(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DashBoardPresenter get() {
    return provideInstance(module, provider);
  }

  public static PresenterModule_ProvideDashBoardPresenterFactory create(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return new PresenterModule_ProvideDashBoardPresenterFactory(module, provider);
  }

  public static DashBoardPresenter provideInstance(
      PresenterModule module, Provider<BaseSchedulerProvider> provider) {
    return proxyProvideDashBoardPresenter(module, provider.get());
  }

  public static DashBoardPresenter proxyProvideDashBoardPresenter(
      PresenterModule instance, BaseSchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideDashBoardPresenter(schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
