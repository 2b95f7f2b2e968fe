/*
 * Yields the Resources that AppModule.getResources derives from a Context supplied by a Provider.
 * get() forwards the stored module and provider to provideInstance. provideInstance resolves the
 * Context and hands it to proxyProvideResources, which rejects a null Resources with a
 * NullPointerException.
 */
package com.garlenor.searchlight.data.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public AppModule_ProvideResourcesFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public Resources get() {
		return provideInstance(this.module, this.contextProvider);
	}

	public static AppModule_ProvideResourcesFactory create(AppModule module, Provider<Context> contextProvider) {
		return new AppModule_ProvideResourcesFactory(module, contextProvider);
	}

	public static Resources provideInstance(AppModule module, Provider<Context> contextProvider) {
		// The Context is requested here, at call time, so each get() uses whatever Context the
		// provider currently returns.
		return proxyProvideResources(module, contextProvider.get());
	}

	public static Resources proxyProvideResources(AppModule instance, Context context) {
		return Preconditions.checkNotNull(instance.getResources(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
