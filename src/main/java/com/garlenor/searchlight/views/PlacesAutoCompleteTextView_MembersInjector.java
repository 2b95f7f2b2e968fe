/*
 * Puts the storage manager straight into the field, which is why that field is not private.
 */
package com.garlenor.searchlight.views;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class PlacesAutoCompleteTextView_MembersInjector {
  public static void injectLocalStorageManager(PlacesAutoCompleteTextView instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
