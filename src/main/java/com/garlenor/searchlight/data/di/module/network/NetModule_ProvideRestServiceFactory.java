/*
 * Supplies the RemoteService by taking a Retrofit from its provider and passing it to
 * NetModule.provideRemoteService. The service is therefore tied to whichever Retrofit that
 * provider yields at call time.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.garlenor.searchlight.data.remote.RemoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRestServiceFactory implements Factory<RemoteService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRestServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteService get() {
    // No instance is cached here, so repeated get calls repeat the whole chain.
    return provideInstance(module, retrofitProvider);
  }

  public static NetModule_ProvideRestServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideRestServiceFactory(module, retrofitProvider);
  }

  public static RemoteService provideInstance(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideRestService(module, retrofitProvider.get());
  }

  /** Proxies {@link NetModule#provideRemoteService(Retrofit retrofit)}. */
  public static RemoteService proxyProvideRestService(NetModule instance, Retrofit retrofit) {
    // A null service from the module raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideRemoteService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
