/*
 * Creates a RootBeer object from the rootbeer library through AppModule.provideRootBeer, passing
 * it a Context taken from a Provider. get() goes through provideInstance, which fetches the
 * Context, and then through proxyProvideRootBeer, which throws NullPointerException if the module
 * returns null. Nothing is cached, so each get() calls provideRootBeer again.
 */
package com.garlenor.searchlight.data.di.module;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRootBeerClassFactory implements Factory<RootBeer> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public AppModule_ProvideRootBeerClassFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public RootBeer get() {
		return provideInstance(this.module, this.contextProvider);
	}

	public static AppModule_ProvideRootBeerClassFactory create(AppModule module, Provider<Context> contextProvider) {
		return new AppModule_ProvideRootBeerClassFactory(module, contextProvider);
	}

	public static RootBeer provideInstance(AppModule module, Provider<Context> contextProvider) {
		return proxyProvideRootBeer(module, contextProvider.get());
	}

	public static RootBeer proxyProvideRootBeer(AppModule instance, Context context) {
		return Preconditions.checkNotNull(instance.provideRootBeer(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
