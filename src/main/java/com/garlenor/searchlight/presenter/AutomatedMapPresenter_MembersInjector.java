/*
 * Writes a RestManager and a Context into an AutomatedMapPresenter's m-prefixed fields; the two
 * methods share no state.
 */
package com.garlenor.searchlight.presenter;

import android.content.Context;

import com.garlenor.searchlight.data.remote.RestManager;

public final class AutomatedMapPresenter_MembersInjector {
  public static void injectRestManager(
      AutomatedMapPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  /**
   * Stores whatever Context is passed.
   */
  public static void injectContext(AutomatedMapPresenter instance, Context context) {
    instance.mContext = context;
  }
}
