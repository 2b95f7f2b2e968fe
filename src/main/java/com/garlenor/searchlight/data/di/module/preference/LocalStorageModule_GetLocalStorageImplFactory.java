/*
 * Dagger factory that yields a LocalStorage by calling the module's provideLocalStorage with the
 * Context from its provider. Nothing is cached here: get and provideInstance fetch the Context
 * anew and ask the module again on each call.
 */
package com.garlenor.searchlight.data.di.module.preference;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageModule_GetLocalStorageImplFactory implements Factory<LocalStorage> {
  private final LocalStorageModule module;

  private final Provider<Context> contextProvider;

  public LocalStorageModule_GetLocalStorageImplFactory(LocalStorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideInstance(module, contextProvider);
  }

  public static LocalStorageModule_GetLocalStorageImplFactory create(LocalStorageModule module,
      Provider<Context> contextProvider) {
    return new LocalStorageModule_GetLocalStorageImplFactory(module, contextProvider);
  }

  public static LocalStorage provideInstance(LocalStorageModule module, Provider<Context> contextProvider) {
    return proxyProvideLocalStorage(module, contextProvider.get());
  }

  public static LocalStorage proxyProvideLocalStorage(LocalStorageModule instance, Context context) {
    // A null from the module is turned into an exception here, so callers never receive a null
    // LocalStorage.
    return Preconditions.checkNotNull(instance.provideLocalStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
