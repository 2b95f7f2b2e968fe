/*
 * Hands an existing OverlayService its LocalStorageManager by writing the value straight into the
 * service's field.
 */
package com.garlenor.searchlight.videocalling.videocallingservice;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class OverlayService_MembersInjector {
  public static void injectLocalStorageManager(OverlayService instance,
      LocalStorageManager localStorageManager) {
    // Stored as passed, with no null check; a second call replaces the first value.
    instance.localStorageManager = localStorageManager;
  }
}
