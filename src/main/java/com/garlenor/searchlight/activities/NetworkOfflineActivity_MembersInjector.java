/*
 * Static setters that give a NetworkOfflineActivity its storage manager and connectivity helper by
 * assigning its package-visible fields; the storage manager must be set before setupViews runs.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class NetworkOfflineActivity_MembersInjector {
  public static void injectLocalStorageManager(NetworkOfflineActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectInternetHelper(NetworkOfflineActivity instance,
      InternetHelper internetHelper) {
    instance.internetHelper = internetHelper;
  }
}
