/*
 * Static setter the injection component uses to put the LocalStorageManager into
 * ProfileBaseFragment's protected localStorage field.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ProfileBaseFragment_MembersInjector {
  public static void injectLocalStorageManager(
      ProfileBaseFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorage = localStorageManager;
  }
}
