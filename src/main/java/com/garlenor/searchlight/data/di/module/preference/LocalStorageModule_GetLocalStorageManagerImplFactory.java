/*
 * Dagger factory for LocalStorageManager: get resolves a LocalStorage and then a Context from
 * their providers and passes both to the module's provideLocalStorageManager. Nothing is cached,
 * so every get resolves both providers and asks the module again.
 */
package com.garlenor.searchlight.data.di.module.preference;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorage;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_GetLocalStorageManagerImplFactory
    implements Factory<LocalStorageManager> {
  private final LocalStorageModule module;

  /**
   * Providers are held rather than their values, so each get resolves LocalStorage and Context at
   * call time.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<Context> contextProvider;

  public LocalStorageModule_GetLocalStorageManagerImplFactory(
      LocalStorageModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorageManager get() {
    return provideInstance(module, localStorageProvider, contextProvider);
  }

  public static LocalStorageModule_GetLocalStorageManagerImplFactory create(
      LocalStorageModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<Context> contextProvider) {
    return new LocalStorageModule_GetLocalStorageManagerImplFactory(
        module, localStorageProvider, contextProvider);
  }

  public static LocalStorageManager provideInstance(
      LocalStorageModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<Context> contextProvider) {
    return proxyProvideLocalStorageManager(module, localStorageProvider.get(), contextProvider.get());
  }

  public static LocalStorageManager proxyProvideLocalStorageManager(
      LocalStorageModule instance, LocalStorage localStorage, Context context) {
    // A null manager is rejected with an exception, so the adapters that inject
    // LocalStorageManager never receive null from this path.
    return Preconditions.checkNotNull(
        instance.provideLocalStorageManager(localStorage, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
