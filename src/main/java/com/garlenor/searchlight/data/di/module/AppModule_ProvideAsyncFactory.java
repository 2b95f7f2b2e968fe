/*
 * Hands Dagger the Async built by AppModule.provideAsync. The module is stored at construction and
 * is asked again on every get(), because this class does no caching. Whether each call yields a
 * new Async depends on provideAsync. A null result throws NullPointerException.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.data.async.Async;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAsyncFactory implements Factory<Async> {
	private final AppModule module;

	public AppModule_ProvideAsyncFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public Async get() {
		return provideInstance(this.module);
	}

	public static AppModule_ProvideAsyncFactory create(AppModule module) {
		return new AppModule_ProvideAsyncFactory(module);
	}

	public static Async provideInstance(AppModule module) {
		return proxyProvideAsync(module);
	}

	public static Async proxyProvideAsync(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideAsync(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
