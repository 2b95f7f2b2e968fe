package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Writes the injected storage manager into the splash screen's localStorageManager7 field.
 */
public final class GarleNorSplashScreen_MembersInjector {
  public static void injectLocalStorageManager(GarleNorSplashScreen instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager7 = localStorageManager;
  }
}
