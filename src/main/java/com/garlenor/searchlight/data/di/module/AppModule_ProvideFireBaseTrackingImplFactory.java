/*
 * Builds a FireBaseTrackingImpl by passing a FirebaseAnalytics to
 * AppModule.provideFireBaseTracking. The analytics object comes from a separate Provider and is
 * not stored, so it is resolved each time get() runs. get() calls provideInstance, which does that
 * lookup, and provideInstance then calls proxyProvideFireBaseTrackingImpl, which calls the module
 * and applies the null check.
 */
package com.garlenor.searchlight.data.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlenor.searchlight.FireBaseTrackingImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFireBaseTrackingImplFactory implements Factory<FireBaseTrackingImpl> {
	private final AppModule module;
	private final Provider<FirebaseAnalytics> analyticsProvider;

	public AppModule_ProvideFireBaseTrackingImplFactory(AppModule module, Provider<FirebaseAnalytics> analyticsProvider) {
		this.module = module;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public FireBaseTrackingImpl get() {
		return provideInstance(this.module, this.analyticsProvider);
	}

	public static AppModule_ProvideFireBaseTrackingImplFactory create(AppModule module, Provider<FirebaseAnalytics> analyticsProvider) {
		return new AppModule_ProvideFireBaseTrackingImplFactory(module, analyticsProvider);
	}

	public static FireBaseTrackingImpl provideInstance(AppModule module, Provider<FirebaseAnalytics> analyticsProvider) {
		// analyticsProvider.get() runs before the module call, so any exception it throws stops
		// the tracking object from being built.
		return proxyProvideFireBaseTrackingImpl(module, analyticsProvider.get());
	}

	public static FireBaseTrackingImpl proxyProvideFireBaseTrackingImpl(AppModule instance, FirebaseAnalytics analytics) {
		return Preconditions.checkNotNull(instance.provideFireBaseTracking(analytics), "Cannot return null from a non-@Nullable @Provides method");
	}
}
