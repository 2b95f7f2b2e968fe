/*
 * Puts the given LocalStorageManager into the adapter's field, letting the injection component
 * fill it after the adapter is built.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class NotificationAdapter_MembersInjector {
  public static void injectLocalStorageManager(NotificationAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
