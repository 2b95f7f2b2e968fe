/*
 * Supplies the MockInterceptor built by NetModule.provideMockInterceptor, running the module
 * method on every get call.
 */
package com.garlenor.searchlight.data.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideMockInterceptorFactory implements Factory<MockInterceptor> {
  private final NetModule module;

  public NetModule_ProvideMockInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public MockInterceptor get() {
    return provideInstance(module);
  }

  public static NetModule_ProvideMockInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideMockInterceptorFactory(module);
  }

  public static MockInterceptor provideInstance(NetModule module) {
    return proxyProvideMockInterceptor(module);
  }

  /** Proxies {@link NetModule#provideMockInterceptor()}. */
  public static MockInterceptor proxyProvideMockInterceptor(NetModule instance) {
    // A null MockInterceptor from the module is rejected with a NullPointerException rather than
    // being handed to the code that asked for it.
    return Preconditions.checkNotNull(
        instance.provideMockInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
