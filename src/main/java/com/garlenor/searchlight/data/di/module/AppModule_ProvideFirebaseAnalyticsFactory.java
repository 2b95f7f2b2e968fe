/*
 * Produces FirebaseAnalytics from AppModule.provideFirebaseAnalytics, taking the Context from an
 * injected Provider. The Context is fetched inside provideInstance on every get(), not at
 * construction, so building the factory never calls the Context provider. The proxy method turns a
 * null module result into a NullPointerException.
 */
package com.garlenor.searchlight.data.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public FirebaseAnalytics get() {
		return provideInstance(this.module, this.contextProvider);
	}

	public static AppModule_ProvideFirebaseAnalyticsFactory create(AppModule module, Provider<Context> contextProvider) {
		return new AppModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
	}

	public static FirebaseAnalytics provideInstance(AppModule module, Provider<Context> contextProvider) {
		return proxyProvideFirebaseAnalytics(module, contextProvider.get());
	}

	/**
	 * Can be called directly with a Context already in hand, skipping the Provider.
	 */
	public static FirebaseAnalytics proxyProvideFirebaseAnalytics(AppModule instance, Context context) {
		return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
