/*
 * Static setters that assign a storage manager, a Context and a REST manager straight into
 * BaseActivity fields. Each performs one unchecked assignment, and because the parameter is typed
 * BaseActivity, instances of any subclass receive the values too.
 */
package com.garlenor.searchlight.activities;

import android.content.Context;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class BaseActivity_MembersInjector {
  public static void injectLocalStorageManager(BaseActivity instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectContext(BaseActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectRestManager(BaseActivity instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
