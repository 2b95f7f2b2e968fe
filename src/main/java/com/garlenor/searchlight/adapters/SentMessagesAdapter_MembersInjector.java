/*
 * Puts the given LocalStorageManager into the adapter's field, which getView later reads for the
 * include-resume text.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class SentMessagesAdapter_MembersInjector {
  public static void injectLocalStorageManager(SentMessagesAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
