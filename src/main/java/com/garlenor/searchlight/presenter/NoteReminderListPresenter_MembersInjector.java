package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.remote.RestManager;

/**
 * Assigns mRestManager directly, so the field must stay package-visible.
 */
public final class NoteReminderListPresenter_MembersInjector {
  public static void injectRestManager(NoteReminderListPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }
}
