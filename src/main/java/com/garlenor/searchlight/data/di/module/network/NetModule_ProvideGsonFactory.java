/*
 * Supplies the Gson instance from NetModule.provideGson with no other inputs; each get call runs
 * the module method and rejects a null result with a NullPointerException.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static NetModule_ProvideGsonFactory create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }

  public static Gson provideInstance(NetModule module) {
    return proxyProvideGson(module);
  }

  /** Proxies {@link NetModule#provideGson()}. */
  public static Gson proxyProvideGson(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
