/*
 * Sets the resources and localStorageManager fields of an existing ForgotPasswordPresenter by
 * direct assignment, one static method per field, with no order between them.
 */
package com.garlenor.searchlight.presenter;

import android.content.res.Resources;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ForgotPasswordPresenter_MembersInjector {
  public static void injectResources(
      ForgotPasswordPresenter instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectLocalStorageManager(
      ForgotPasswordPresenter instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
