package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

/**
 * Writes restManager and localStorageManager straight into the presenter. Both fields must stay
 * package-visible.
 */
public final class NoteDetailPresenter_MembersInjector {
  public static void injectRestManager(NoteDetailPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(NoteDetailPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
