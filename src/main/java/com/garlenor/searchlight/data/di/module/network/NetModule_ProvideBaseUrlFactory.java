/*
 * Supplies the server URL string by passing the SearchlightApplication from its provider to
 * NetModule.provideServerUrl. Each get call recomputes the string through the module rather than
 * caching it.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.garlenor.searchlight.SearchlightApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideBaseUrlFactory implements Factory<String> {
  private final NetModule module;

  private final Provider<SearchlightApplication> applicationProvider;

  public NetModule_ProvideBaseUrlFactory(
      NetModule module, Provider<SearchlightApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideInstance(module, applicationProvider);
  }

  public static NetModule_ProvideBaseUrlFactory create(
      NetModule module, Provider<SearchlightApplication> applicationProvider) {
    return new NetModule_ProvideBaseUrlFactory(module, applicationProvider);
  }

  public static String provideInstance(
      NetModule module, Provider<SearchlightApplication> applicationProvider) {
    return proxyProvideBaseUrl(module, applicationProvider.get());
  }

  /** Proxies {@link NetModule#provideServerUrl(SearchlightApplication application)}. */
  public static String proxyProvideBaseUrl(NetModule instance, SearchlightApplication application) {
    // A null URL from the module is turned into a NullPointerException here, before any caller
    // receives it.
    return Preconditions.checkNotNull(
        instance.provideServerUrl(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
