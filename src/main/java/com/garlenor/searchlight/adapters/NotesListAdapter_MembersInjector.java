/*
 * Stores the given LocalStorageManager in the adapter's field, so the injection component can fill
 * it after construction.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class NotesListAdapter_MembersInjector {
  public static void injectLocalStorageManager(NotesListAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
