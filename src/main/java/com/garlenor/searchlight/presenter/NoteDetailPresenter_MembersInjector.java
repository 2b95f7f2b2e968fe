package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

/**
 * Writes mRestManager and mIPreferenceManager straight into the presenter. Both fields must stay
 * package-visible.
 */
public final class NoteDetailPresenter_MembersInjector {
  public static void injectRestManager(NoteDetailPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  public static void injectLocalStorageManager(NoteDetailPresenter instance,
      LocalStorageManager localStorageManager) {
    instance.mIPreferenceManager = localStorageManager;
  }
}
