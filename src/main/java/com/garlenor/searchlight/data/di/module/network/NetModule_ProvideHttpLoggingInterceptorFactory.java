/*
 * Supplies the HttpLoggingInterceptor built by NetModule.provideHttpLoggingInterceptor, adding
 * nothing but a null check.
 */
package com.garlenor.searchlight.data.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideHttpLoggingInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static NetModule_ProvideHttpLoggingInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetModule module) {
    return proxyProvideHttpLoggingInterceptor(module);
  }

  /** Proxies {@link NetModule#provideHttpLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(NetModule instance) {
    // Each call yields whatever the module returns, and a null return raises a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
