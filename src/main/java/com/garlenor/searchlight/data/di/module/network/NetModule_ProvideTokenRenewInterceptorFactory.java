/*
 * Supplies TokenRenewInterceptor instances by taking a LocalStorageManager and a
 * FireBaseTrackingImpl from their providers and passing both to
 * NetModule.provideTokenRenewInterceptor. The factory keeps no built interceptor, so each get call
 * runs the module method again.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideTokenRenewInterceptorFactory
    implements Factory<TokenRenewInterceptor> {
  private final NetModule module;

  private final Provider<LocalStorageManager> localStorageManagerProvider;

  private final Provider<FireBaseTrackingImpl> trackingProvider;

  public NetModule_ProvideTokenRenewInterceptorFactory(
      NetModule module,
      Provider<LocalStorageManager> localStorageManagerProvider,
      Provider<FireBaseTrackingImpl> trackingProvider) {
    this.module = module;
    this.localStorageManagerProvider = localStorageManagerProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public TokenRenewInterceptor get() {
    // Delegates to the static path, asking both providers on each call.
    return provideInstance(module, localStorageManagerProvider, trackingProvider);
  }

  public static NetModule_ProvideTokenRenewInterceptorFactory create(
      NetModule module,
      Provider<LocalStorageManager> localStorageManagerProvider,
      Provider<FireBaseTrackingImpl> trackingProvider) {
    return new NetModule_ProvideTokenRenewInterceptorFactory(
        module, localStorageManagerProvider, trackingProvider);
  }

  public static TokenRenewInterceptor provideInstance(
      NetModule module,
      Provider<LocalStorageManager> localStorageManagerProvider,
      Provider<FireBaseTrackingImpl> trackingProvider) {
    // The storage provider is asked before the tracking provider, matching the argument order of
    // the module method.
    return proxyProvideTokenRenewInterceptor(
        module, localStorageManagerProvider.get(), trackingProvider.get());
  }

  /**
   * Proxies {@link NetModule#provideTokenRenewInterceptor(LocalStorageManager localStorageManager,
   * FireBaseTrackingImpl tracking)}.
   */
  public static TokenRenewInterceptor proxyProvideTokenRenewInterceptor(
      NetModule instance, LocalStorageManager localStorageManager, FireBaseTrackingImpl tracking) {
    // A null interceptor from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTokenRenewInterceptor(localStorageManager, tracking),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
