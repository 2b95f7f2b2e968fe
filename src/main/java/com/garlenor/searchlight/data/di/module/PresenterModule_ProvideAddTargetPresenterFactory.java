/*
 * Creates the add-target presenter through PresenterModule.provideAddTargetPresenter, passing in a
 * BaseSchedulerProvider fetched from a Provider. get() forwards to provideInstance, which resolves
 * the scheduler and calls proxyProvideAddTargetPresenter. That proxy throws NullPointerException
 * when the module returns null. No presenter is kept here, so each get() asks the module for a
 * fresh one.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AddTargetContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the contract interface, so injection sites depend on AddTargetContract.Presenter and not
 * on a concrete class.
 */
public final class PresenterModule_ProvideAddTargetPresenterFactory implements Factory<AddTargetContract.Presenter> {
	private final PresenterModule module;
	/**
	 * Read only inside provideInstance and never in the constructor, so building the factory does
	 * not call this provider.
	 */
	private final Provider<BaseSchedulerProvider> schedulerProvider;

	public PresenterModule_ProvideAddTargetPresenterFactory(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		this.module = module;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public AddTargetContract.Presenter get() {
		return provideInstance(this.module, this.schedulerProvider);
	}

	public static PresenterModule_ProvideAddTargetPresenterFactory create(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return new PresenterModule_ProvideAddTargetPresenterFactory(module, schedulerProvider);
	}

	public static AddTargetContract.Presenter provideInstance(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return proxyProvideAddTargetPresenter(module, schedulerProvider.get());
	}

	public static AddTargetContract.Presenter proxyProvideAddTargetPresenter(PresenterModule instance, BaseSchedulerProvider scheduler) {
		return Preconditions.checkNotNull(instance.provideAddTargetPresenter(scheduler), "Cannot return null from a non-@Nullable @Provides method");
	}
}
