/*
 * Assigns the given LocalStorageManager straight to an existing CanvassedDialogFragment's
 * mLocalStorageManager field, storing it as passed without a null check.
 */
package com.garlenor.searchlight.view;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class CanvassedDialogFragment_MembersInjector {
  public static void injectLocalStorageManager(CanvassedDialogFragment instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
