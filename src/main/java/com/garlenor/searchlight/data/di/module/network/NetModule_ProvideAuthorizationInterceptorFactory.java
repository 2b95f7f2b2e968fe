/*
 * Supplies AuthorizationInterceptor instances by pulling a LocalStorageManager and the
 * SearchlightApplication from their providers and passing both to
 * NetModule.provideAuthorizationInterceptor. The factory holds only the module and the two
 * providers and keeps no built instance, so every get call runs the module method again.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideAuthorizationInterceptorFactory
    implements Factory<AuthorizationInterceptor> {
  private final NetModule module;

  private final Provider<LocalStorageManager> localStorageManagerProvider;

  private final Provider<SearchlightApplication> applicationProvider;

  public NetModule_ProvideAuthorizationInterceptorFactory(
      NetModule module,
      Provider<LocalStorageManager> localStorageManagerProvider,
      Provider<SearchlightApplication> applicationProvider) {
    this.module = module;
    this.localStorageManagerProvider = localStorageManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to the static path, so the same construction can also be done without a factory
   * instance.
   */
  @Override
  public AuthorizationInterceptor get() {
    return provideInstance(module, localStorageManagerProvider, applicationProvider);
  }

  public static NetModule_ProvideAuthorizationInterceptorFactory create(
      NetModule module,
      Provider<LocalStorageManager> localStorageManagerProvider,
      Provider<SearchlightApplication> applicationProvider) {
    return new NetModule_ProvideAuthorizationInterceptorFactory(
        module, localStorageManagerProvider, applicationProvider);
  }

  public static AuthorizationInterceptor provideInstance(
      NetModule module,
      Provider<LocalStorageManager> localStorageManagerProvider,
      Provider<SearchlightApplication> applicationProvider) {
    // Arguments are evaluated left to right, so the storage provider is asked before the
    // application provider, and both are asked on every call.
    return proxyProvideAuthorizationInterceptor(
        module, localStorageManagerProvider.get(), applicationProvider.get());
  }

  /**
   * Proxies {@link NetModule#provideAuthorizationInterceptor(LocalStorageManager
   * localStorageManager, SearchlightApplication searchlightApplication)}.
   */
  public static AuthorizationInterceptor proxyProvideAuthorizationInterceptor(
      NetModule instance,
      LocalStorageManager localStorageManager,
      SearchlightApplication searchlightApplication) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so this path never yields null.
    return Preconditions.checkNotNull(
        instance.provideAuthorizationInterceptor(localStorageManager, searchlightApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
