/*
 * Static setters that assign a SearchlightActionActivity's storage manager and context fields;
 * onCreate reads the storage manager right after injection, so it must be set by then.
 */
package com.garlenor.searchlight.activities;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class SearchlightActionActivity_MembersInjector {
  public static void injectLocalStorageManager(SearchlightActionActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectContext(SearchlightActionActivity instance, Context context) {
    instance.context = context;
  }
}
