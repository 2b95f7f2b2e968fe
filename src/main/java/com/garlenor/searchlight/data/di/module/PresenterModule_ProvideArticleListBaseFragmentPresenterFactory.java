/*
 * Creates the article-list presenter by calling the module with a BaseSchedulerProvider resolved
 * from a Provider. get() hands the stored module and provider to provideInstance, which fetches
 * the scheduler and calls the proxy. The proxy throws NullPointerException if the module returns
 * null. Because no result is stored, each get() produces whatever the module returns on that call.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.contract.ArticleListBaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideArticleListBaseFragmentPresenterFactory implements Factory<ArticleListBaseContract.Presenter> {
	private final PresenterModule module;
	private final Provider<BaseSchedulerProvider> schedulerProvider;

	public PresenterModule_ProvideArticleListBaseFragmentPresenterFactory(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		this.module = module;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public ArticleListBaseContract.Presenter get() {
		return provideInstance(this.module, this.schedulerProvider);
	}

	public static PresenterModule_ProvideArticleListBaseFragmentPresenterFactory create(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return new PresenterModule_ProvideArticleListBaseFragmentPresenterFactory(module, schedulerProvider);
	}

	/**
	 * Resolves the scheduler at call time and hands it to the proxy. Callers that already hold a
	 * scheduler can call the proxy directly and skip the Provider.
	 */
	public static ArticleListBaseContract.Presenter provideInstance(PresenterModule module, Provider<BaseSchedulerProvider> schedulerProvider) {
		return proxyProvideArticleListBaseFragmentPresenter(module, schedulerProvider.get());
	}

	/**
	 * Named for the fragment presenter but calls provideArticleListBasePresenter; the bound type
	 * is ArticleListBaseContract.Presenter.
	 */
	public static ArticleListBaseContract.Presenter proxyProvideArticleListBaseFragmentPresenter(PresenterModule instance, BaseSchedulerProvider scheduler) {
		return Preconditions.checkNotNull(instance.provideArticleListBasePresenter(scheduler), "Cannot return null from a non-@Nullable @Provides method");
	}
}
