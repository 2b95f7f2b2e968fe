/*
 * Exposes AppModule.provideConfigurationBundle as a Dagger Factory for ConfigurationBundle. get()
 * passes the stored module to provideInstance, which delegates to proxyProvideConfigurationBundle.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.dto.ConfigurationBundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConfigurationBundleFactory implements Factory<ConfigurationBundle> {
	private final AppModule module;

	public AppModule_ProvideConfigurationBundleFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public ConfigurationBundle get() {
		return provideInstance(this.module);
	}

	public static AppModule_ProvideConfigurationBundleFactory create(AppModule module) {
		return new AppModule_ProvideConfigurationBundleFactory(module);
	}

	public static ConfigurationBundle provideInstance(AppModule module) {
		return proxyProvideConfigurationBundle(module);
	}

	/**
	 * Throws NullPointerException with the message if the module returns null, so code using this
	 * factory never receives a null bundle.
	 */
	public static ConfigurationBundle proxyProvideConfigurationBundle(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideConfigurationBundle(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
