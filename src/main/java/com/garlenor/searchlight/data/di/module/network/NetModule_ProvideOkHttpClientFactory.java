/*
 * Supplies the OkHttpClient by collecting five collaborators from their providers and passing them
 * to NetModule.provideOkHttpClient. The five are a RetrofitUrlManager, an HttpLoggingInterceptor,
 * a TokenRenewInterceptor, an AuthorizationInterceptor and a MockInterceptor. The constructor only
 * stores the module and the providers, so nothing is built until get or provideInstance is called.
 * The order of the interceptors on the client is decided by the module method, not here.
 */
package com.garlenor.searchlight.data.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Source of the interceptor that copies the access_token, refresh_token and token response
   * headers into local storage.
   */
  private final Provider<TokenRenewInterceptor> tokenRenewInterceptorProvider;

  /**
   * Source of the interceptor that adds token headers and may run a synchronous token refresh
   * before sending a request.
   */
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<MockInterceptor> mockInterceptorProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenRenewInterceptor> tokenRenewInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<MockInterceptor> mockInterceptorProvider) {
    this.module = module;
    this.retrofitUrlManagerProvider = retrofitUrlManagerProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.tokenRenewInterceptorProvider = tokenRenewInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.mockInterceptorProvider = mockInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The factory itself caches nothing, so each get call asks every provider and runs the module
    // method again.
    return provideInstance(
        module,
        retrofitUrlManagerProvider,
        httpLoggingInterceptorProvider,
        tokenRenewInterceptorProvider,
        authorizationInterceptorProvider,
        mockInterceptorProvider);
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module,
      Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenRenewInterceptor> tokenRenewInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<MockInterceptor> mockInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(
        module,
        retrofitUrlManagerProvider,
        httpLoggingInterceptorProvider,
        tokenRenewInterceptorProvider,
        authorizationInterceptorProvider,
        mockInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      NetModule module,
      Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TokenRenewInterceptor> tokenRenewInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<MockInterceptor> mockInterceptorProvider) {
    // Providers are asked once per call, in argument order from left to right, so an exception
    // from one provider stops the later ones from being asked.
    return proxyProvideOkHttpClient(
        module,
        retrofitUrlManagerProvider.get(),
        httpLoggingInterceptorProvider.get(),
        tokenRenewInterceptorProvider.get(),
        authorizationInterceptorProvider.get(),
        mockInterceptorProvider.get());
  }

  /**
   * Proxies {@link NetModule#provideOkHttpClient(RetrofitUrlManager retrofitUrlManager,
   * HttpLoggingInterceptor httpLoggingInterceptor, TokenRenewInterceptor tokenRenewInterceptor,
   * AuthorizationInterceptor authorizationInterceptor, MockInterceptor mockInterceptor)}.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetModule instance,
      RetrofitUrlManager retrofitUrlManager,
      HttpLoggingInterceptor httpLoggingInterceptor,
      TokenRenewInterceptor tokenRenewInterceptor,
      AuthorizationInterceptor authorizationInterceptor,
      MockInterceptor mockInterceptor) {
    // A null client from the module is turned into a NullPointerException with the message below,
    // so this path never yields null.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(
            retrofitUrlManager,
            httpLoggingInterceptor,
            tokenRenewInterceptor,
            authorizationInterceptor,
            mockInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
