/*
 * Supplies the Context returned by AppModule.getContext as a Dagger Factory. The instance get()
 * and the static provideInstance both end in proxyProvideApplicationContext. A null from
 * getContext becomes a NullPointerException instead of reaching callers. No result is cached, so
 * each get() calls the module anew.
 */
package com.garlenor.searchlight.data.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
	private final AppModule module;

	public AppModule_ProvideApplicationContextFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return provideInstance(this.module);
	}

	public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
		return new AppModule_ProvideApplicationContextFactory(module);
	}

	public static Context provideInstance(AppModule module) {
		return proxyProvideApplicationContext(module);
	}

	public static Context proxyProvideApplicationContext(AppModule instance) {
		return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
