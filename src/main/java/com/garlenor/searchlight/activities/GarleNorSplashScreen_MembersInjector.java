package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Writes the injected storage manager into the splash screen's mLocalStorageManager field.
 */
public final class GarleNorSplashScreen_MembersInjector {
  public static void injectLocalStorageManager(GarleNorSplashScreen instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
