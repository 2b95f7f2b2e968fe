/*
 * Supplies the Retrofit instance by gathering an OkHttpClient, a base URL string, a
 * GsonConverterFactory and a CallAdapter.Factory from their providers and passing them to
 * NetModule.provideRetrofit. The factory adds only the order in which the providers are called and
 * a null check on the result.
 */
package com.garlenor.searchlight.data.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * A plain String provider; the base URL is whatever this String binding supplies.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached, so each get call asks all four providers again and reruns the module
    // method.
    return provideInstance(
        module,
        okHttpClientProvider,
        baseUrlProvider,
        gsonConverterFactoryProvider,
        callAdapterFactoryProvider);
  }

  /**
   * Same as the constructor with identical arguments.
   */
  public static NetModule_ProvideRetrofitFactory create(
      NetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new NetModule_ProvideRetrofitFactory(
        module,
        okHttpClientProvider,
        baseUrlProvider,
        gsonConverterFactoryProvider,
        callAdapterFactoryProvider);
  }

  public static Retrofit provideInstance(
      NetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    // Providers are called from left to right: client, URL, converter, then call adapter. An
    // exception from one stops the rest.
    return proxyProvideRetrofit(
        module,
        okHttpClientProvider.get(),
        baseUrlProvider.get(),
        gsonConverterFactoryProvider.get(),
        callAdapterFactoryProvider.get());
  }

  /**
   * Proxies {@link NetModule#provideRetrofit(OkHttpClient okHttpClient, String baseUrl,
   * GsonConverterFactory gsonConverterFactory, CallAdapter.Factory callAdapterFactory)}.
   */
  public static Retrofit proxyProvideRetrofit(
      NetModule instance,
      OkHttpClient okHttpClient,
      String baseUrl,
      GsonConverterFactory gsonConverterFactory,
      CallAdapter.Factory callAdapterFactory) {
    // A null result from provideRetrofit becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, baseUrl, gsonConverterFactory, callAdapterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
