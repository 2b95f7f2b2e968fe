/*
 * Turns a RootBeer into a RootChecker through AppModule.provideRootChecker. The RootBeer arrives
 * through a Provider and is requested in provideInstance each time get() runs. The RootBeer
 * supplier is therefore consulted once per call unless that supplier does its own caching.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.data.rootchecker.RootChecker;
import com.scottyab.rootbeer.RootBeer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRootCheckerFactory implements Factory<RootChecker> {
	private final AppModule module;
	private final Provider<RootBeer> beerProvider;

	public AppModule_ProvideRootCheckerFactory(AppModule module, Provider<RootBeer> beerProvider) {
		this.module = module;
		this.beerProvider = beerProvider;
	}

	@Override
	public RootChecker get() {
		return provideInstance(this.module, this.beerProvider);
	}

	public static AppModule_ProvideRootCheckerFactory create(AppModule module, Provider<RootBeer> beerProvider) {
		return new AppModule_ProvideRootCheckerFactory(module, beerProvider);
	}

	public static RootChecker provideInstance(AppModule module, Provider<RootBeer> beerProvider) {
		return proxyProvideRootChecker(module, beerProvider.get());
	}

	public static RootChecker proxyProvideRootChecker(AppModule instance, RootBeer beer) {
		// A null RootChecker from the module throws NullPointerException here instead of reaching
		// callers.
		return Preconditions.checkNotNull(instance.provideRootChecker(beer), "Cannot return null from a non-@Nullable @Provides method");
	}
}
