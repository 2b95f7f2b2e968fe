/*
 * Creates the all-content presenter by calling PresenterModule.provideAllContentPresenter with a
 * BaseSchedulerProvider taken from an injected Provider. get() passes both stored fields to
 * provideInstance, which resolves the scheduler and calls proxyProvideAllContentPresenter. That
 * proxy rejects a null presenter with a NullPointerException. This class holds no presenter, so
 * every get() runs the whole chain again.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AllContentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injected wherever AllContentContract.Presenter is requested; the concrete type is whatever
 * provideAllContentPresenter returns.
 */
public final class PresenterModule_ProvideAllContentPresenterFactory implements Factory<AllContentContract.Presenter> {
	private final PresenterModule module;
	private final Provider<BaseSchedulerProvider> schedulerProvider;

	public PresenterModule_ProvideAllContentPresenterFactory(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		this.module = module;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public AllContentContract.Presenter get() {
		return provideInstance(this.module, this.schedulerProvider);
	}

	public static PresenterModule_ProvideAllContentPresenterFactory create(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return new PresenterModule_ProvideAllContentPresenterFactory(module, schedulerProvider);
	}

	public static AllContentContract.Presenter provideInstance(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		// The scheduler is requested once per call and passed straight to the module. An exception
		// from schedulerProvider.get() stops the call before provideAllContentPresenter runs.
		return proxyProvideAllContentPresenter(module, schedulerProvider.get());
	}

	public static AllContentContract.Presenter proxyProvideAllContentPresenter(PresenterModule instance, BaseSchedulerProvider scheduler) {
		return Preconditions.checkNotNull(instance.provideAllContentPresenter(scheduler), "Cannot return null from a non-@Nullable @Provides method");
	}
}
