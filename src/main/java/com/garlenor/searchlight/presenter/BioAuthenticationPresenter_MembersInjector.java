/*
 * Fills three fields of an existing BioAuthenticationPresenter (restManager, context and
 * localStorageManager) by direct assignment; each static method sets one field and they need no
 * particular order.
 */
package com.garlenor.searchlight.presenter;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class BioAuthenticationPresenter_MembersInjector {
  public static void injectRestManager(
      BioAuthenticationPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  /**
   * Keeps the given Context as is, so the presenter holds a reference to it for as long as the
   * presenter lives.
   */
  public static void injectContext(BioAuthenticationPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectLocalStorageManager(
      BioAuthenticationPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
