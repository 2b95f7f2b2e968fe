/*
 * Supplies a RestManager for injection by asking a RemoteService provider for a service and
 * handing it to NetModule.provideRestManager. get, provideInstance and proxyProvideApiManager form
 * one chain, and create only wraps the constructor.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.garlenor.searchlight.data.remote.RemoteService;
import com.garlenor.searchlight.data.remote.RestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideApiManagerFactory implements Factory<RestManager> {
  private final NetModule module;

  private final Provider<RemoteService> remoteServiceProvider;

  public NetModule_ProvideApiManagerFactory(
      NetModule module, Provider<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public RestManager get() {
    return provideInstance(module, remoteServiceProvider);
  }

  public static NetModule_ProvideApiManagerFactory create(
      NetModule module, Provider<RemoteService> remoteServiceProvider) {
    return new NetModule_ProvideApiManagerFactory(module, remoteServiceProvider);
  }

  public static RestManager provideInstance(
      NetModule module, Provider<RemoteService> remoteServiceProvider) {
    // The RemoteService provider is asked anew on every call, so each RestManager gets whatever
    // instance that provider returns at that moment.
    return proxyProvideApiManager(module, remoteServiceProvider.get());
  }

  /** Proxies {@link NetModule#provideRestManager(RemoteService remoteService)}. */
  public static RestManager proxyProvideApiManager(NetModule instance, RemoteService remoteService) {
    // A null result from the module method becomes a NullPointerException with the message below
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideRestManager(remoteService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
