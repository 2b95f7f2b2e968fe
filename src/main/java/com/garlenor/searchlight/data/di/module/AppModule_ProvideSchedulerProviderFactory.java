/*
 * Supplies the BaseSchedulerProvider returned by AppModule.provideSchedulerProvider. This is the
 * type that each PresenterModule factory in this package takes as its scheduler input. The module
 * method takes no arguments, so get() needs only the stored module. A null result throws
 * NullPointerException, and nothing is cached.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSchedulerProviderFactory implements Factory<BaseSchedulerProvider> {
	private final AppModule module;

	public AppModule_ProvideSchedulerProviderFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public BaseSchedulerProvider get() {
		return provideInstance(this.module);
	}

	public static AppModule_ProvideSchedulerProviderFactory create(AppModule module) {
		return new AppModule_ProvideSchedulerProviderFactory(module);
	}

	public static BaseSchedulerProvider provideInstance(AppModule module) {
		return proxyProvideSchedulerProvider(module);
	}

	public static BaseSchedulerProvider proxyProvideSchedulerProvider(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
