/*
 * Writes a RestManager and a LocalStorageManager directly into an existing
 * ArticleDetailsPresenter, one independent static method per field, with no checks on the values
 * passed.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class ArticleDetailsPresenter_MembersInjector {
  public static void injectRestManager(
      ArticleDetailsPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(
      ArticleDetailsPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
