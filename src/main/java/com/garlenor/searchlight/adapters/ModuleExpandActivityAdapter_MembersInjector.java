/*
 * Writes an injected LocalStorageManager straight into the adapter's package-visible field, so
 * that field cannot be private.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ModuleExpandActivityAdapter_MembersInjector {
  public static void injectLocalStorageManager(ModuleExpandActivityAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
