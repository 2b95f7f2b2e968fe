/*
 * Produces the feedback-confirmation presenter for Dagger from a PresenterModule and a Provider of
 * BaseSchedulerProvider. get() calls provideInstance, which pulls the scheduler and then calls
 * proxyProvideAppFeedbackPresenter. The proxy calls the module and throws NullPointerException on
 * a null result. Each get() repeats this whole path because this class keeps no instance.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.AppFeedbackConfirmationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAppFeedbackPresenterFactory implements Factory<AppFeedbackConfirmationContract.Presenter> {
	private final PresenterModule module;
	private final Provider<BaseSchedulerProvider> schedulerProvider;

	public PresenterModule_ProvideAppFeedbackPresenterFactory(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		this.module = module;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public AppFeedbackConfirmationContract.Presenter get() {
		return provideInstance(this.module, this.schedulerProvider);
	}

	/**
	 * Static creator that can be used in place of the constructor. It only stores the arguments,
	 * so neither the module nor the scheduler provider is invoked until get().
	 */
	public static PresenterModule_ProvideAppFeedbackPresenterFactory create(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return new PresenterModule_ProvideAppFeedbackPresenterFactory(module, schedulerProvider);
	}

	public static AppFeedbackConfirmationContract.Presenter provideInstance(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return proxyProvideAppFeedbackPresenter(module, schedulerProvider.get());
	}

	public static AppFeedbackConfirmationContract.Presenter proxyProvideAppFeedbackPresenter(PresenterModule instance, BaseSchedulerProvider scheduler) {
		// The factory is named AppFeedback but calls provideAppFeedbackConfirmationPresenter; the
		// bound type is AppFeedbackConfirmationContract.Presenter.
		return Preconditions.checkNotNull(instance.provideAppFeedbackConfirmationPresenter(scheduler), "Cannot return null from a non-@Nullable @Provides method");
	}
}
