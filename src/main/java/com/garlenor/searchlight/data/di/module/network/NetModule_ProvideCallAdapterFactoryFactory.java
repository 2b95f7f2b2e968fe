/*
 * Supplies the Retrofit CallAdapter.Factory returned by NetModule.provideErrorHandlingFactory. It
 * has no dependencies, so get, provideInstance and the proxy method only forward the module.
 */
package com.garlenor.searchlight.data.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class NetModule_ProvideCallAdapterFactoryFactory
    implements Factory<CallAdapter.Factory> {
  private final NetModule module;

  public NetModule_ProvideCallAdapterFactoryFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideInstance(module);
  }

  public static NetModule_ProvideCallAdapterFactoryFactory create(NetModule module) {
    return new NetModule_ProvideCallAdapterFactoryFactory(module);
  }

  public static CallAdapter.Factory provideInstance(NetModule module) {
    return proxyProvideCallAdapterFactory(module);
  }

  /** Proxies {@link NetModule#provideErrorHandlingFactory()}. */
  public static CallAdapter.Factory proxyProvideCallAdapterFactory(NetModule instance) {
    // The module method runs on every get call, and a null result raises a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        instance.provideErrorHandlingFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
