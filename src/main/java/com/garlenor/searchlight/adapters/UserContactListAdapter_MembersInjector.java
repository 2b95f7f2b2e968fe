/*
 * Assigns the storage manager straight to the adapter's package-private field; this is how member
 * injection fills it in.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class UserContactListAdapter_MembersInjector {
  public static void injectLocalStorageManager(UserContactListAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
