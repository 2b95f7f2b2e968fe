/*
 * Static setters that write the two dependencies, one per method, straight into the
 * package-visible fields of a SelectionsInputView.
 */
package com.garlenor.searchlight.views;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class SelectionsInputView_MembersInjector {

  public static <T> void injectRestManager(SelectionsInputView<T> instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static <T> void injectLocalStorageManager(SelectionsInputView<T> instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
