/*
 * Supplies a GsonConverterFactory by fetching a Gson from its provider and passing it to
 * NetModule.provideGsonConverterFactory, so the converter uses whatever Gson that provider yields.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetModule_ProvideGsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideGsonConverterFactoryFactory(
      NetModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideInstance(module, gsonProvider);
  }

  public static NetModule_ProvideGsonConverterFactoryFactory create(
      NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory provideInstance(
      NetModule module, Provider<Gson> gsonProvider) {
    // The Gson provider is asked on each call; whether every converter factory gets a new Gson or
    // a shared one depends only on that provider.
    return proxyProvideGsonConverterFactory(module, gsonProvider.get());
  }

  /** Proxies {@link NetModule#provideGsonConverterFactory(Gson gson)}. */
  public static GsonConverterFactory proxyProvideGsonConverterFactory(NetModule instance, Gson gson) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideGsonConverterFactory(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
