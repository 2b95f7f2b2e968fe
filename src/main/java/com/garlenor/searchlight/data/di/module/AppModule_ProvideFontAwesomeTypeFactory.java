/*
 * Supplies a Typeface made by AppModule.provideTypeface from a Context obtained through a
 * Provider. Each get() fetches the Context and calls the module again, and this class does no
 * caching. Whether the font is loaded once or on every call therefore depends on provideTypeface.
 */
package com.garlenor.searchlight.data.di.module;

import android.content.Context;
import android.graphics.Typeface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFontAwesomeTypeFactory implements Factory<Typeface> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public AppModule_ProvideFontAwesomeTypeFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public Typeface get() {
		return provideInstance(this.module, this.contextProvider);
	}

	public static AppModule_ProvideFontAwesomeTypeFactory create(AppModule module, Provider<Context> contextProvider) {
		return new AppModule_ProvideFontAwesomeTypeFactory(module, contextProvider);
	}

	public static Typeface provideInstance(AppModule module, Provider<Context> contextProvider) {
		return proxyProvideFontAwesomeType(module, contextProvider.get());
	}

	public static Typeface proxyProvideFontAwesomeType(AppModule instance, Context context) {
		// Calls provideTypeface, not a method named after the factory. A null Typeface throws
		// NullPointerException.
		return Preconditions.checkNotNull(instance.provideTypeface(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
