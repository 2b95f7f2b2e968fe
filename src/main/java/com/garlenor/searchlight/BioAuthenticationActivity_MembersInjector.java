/*
 * Assigns dependencies into fields of an existing BioAuthenticationActivity, with one static
 * method per field, so the caller decides which values go in and when. Each method only overwrites
 * its field and does no null check.
 */
package com.garlenor.searchlight;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.BioAuthenticationPresenter;

public final class BioAuthenticationActivity_MembersInjector {
  public static void injectLocalStorageManager(
      BioAuthenticationActivity instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectContext(BioAuthenticationActivity instance, Context context) {
    instance.context2 = context;
  }

  public static void injectPresenter(
      BioAuthenticationActivity instance,
      BioAuthenticationPresenter presenter) {
    instance.mBioAuthenticationPresenter = presenter;
  }
}
