/*
 * Assigns the storage manager into ExpiredJobOverlayActivity's localStorageManager field, the one
 * onCreate fetches its three strings through. It sets nothing else.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ExpiredJobOverlayActivity_MembersInjector {
  public static void injectLocalStorageManager(ExpiredJobOverlayActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
