/*
 * Supplies the SearchlightApplication held by an AppModule to Dagger through the Factory
 * interface. Both get() and the static provideInstance lead to proxyProvideApplicationClass. That
 * method reads getSearchlightApplication and throws NullPointerException with the stated message
 * if the result is null. Nothing is cached here, so each get() asks the module again.
 */
package com.garlenor.searchlight.data.di.module;

import com.garlenor.searchlight.SearchlightApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationClassFactory implements Factory<SearchlightApplication> {
	private final AppModule module;

	public AppModule_ProvideApplicationClassFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public SearchlightApplication get() {
		return provideInstance(this.module);
	}

	public static AppModule_ProvideApplicationClassFactory create(AppModule module) {
		return new AppModule_ProvideApplicationClassFactory(module);
	}

	public static SearchlightApplication provideInstance(AppModule module) {
		return proxyProvideApplicationClass(module);
	}

	public static SearchlightApplication proxyProvideApplicationClass(AppModule instance) {
		return Preconditions.checkNotNull(instance.getSearchlightApplication(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
