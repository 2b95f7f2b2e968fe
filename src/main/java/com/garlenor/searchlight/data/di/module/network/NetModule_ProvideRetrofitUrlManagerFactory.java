/*
 * Supplies the RetrofitUrlManager from NetModule.provideRetrofitUrlManager, taking no other
 * inputs.
 */
package com.garlenor.searchlight.data.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public final class NetModule_ProvideRetrofitUrlManagerFactory
    implements Factory<RetrofitUrlManager> {
  private final NetModule module;

  public NetModule_ProvideRetrofitUrlManagerFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public RetrofitUrlManager get() {
    return provideInstance(module);
  }

  public static NetModule_ProvideRetrofitUrlManagerFactory create(NetModule module) {
    return new NetModule_ProvideRetrofitUrlManagerFactory(module);
  }

  public static RetrofitUrlManager provideInstance(NetModule module) {
    return proxyProvideRetrofitUrlManager(module);
  }

  /** Proxies {@link NetModule#provideRetrofitUrlManager()}. */
  public static RetrofitUrlManager proxyProvideRetrofitUrlManager(NetModule instance) {
    // Every get call runs the module method anew, and a null result is rejected with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideRetrofitUrlManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
