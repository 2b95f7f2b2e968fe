/*
 * Supplies InternetHelper objects to Dagger by passing an Android Context to
 * ConnectivityModule.provideInternetHelper. get() resolves the Context from the held Provider on
 * each call. A null helper is rejected before it is returned.
 */
package com.garlenor.searchlight.data.di.module.connectivity;

import android.content.Context;

import com.garlenor.searchlight.data.internet.InternetHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvideInternetHelperImplFactory implements Factory<InternetHelper> {
  private final ConnectivityModule module;

  /**
   * Stored unresolved, so a Context is requested from it on every get() call and not kept by the
   * factory.
   */
  private final Provider<Context> contextProvider;

  public ConnectivityModule_ProvideInternetHelperImplFactory(ConnectivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetHelper get() {
    // Each call runs the whole chain again: fetch the Context, call the module and null-check the
    // result.
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityModule_ProvideInternetHelperImplFactory create(ConnectivityModule module,
      Provider<Context> contextProvider) {
    return new ConnectivityModule_ProvideInternetHelperImplFactory(module, contextProvider);
  }

  public static InternetHelper provideInstance(ConnectivityModule module, Provider<Context> contextProvider) {
    // The Context is resolved before the module method runs and is passed straight through.
    return proxyProvideInternetHelper(module, contextProvider.get());
  }

  public static InternetHelper proxyProvideInternetHelper(ConnectivityModule instance, Context context) {
    // A null from provideInternetHelper becomes a NullPointerException with this message rather
    // than a null return.
    return Preconditions.checkNotNull(instance.provideInternetHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
