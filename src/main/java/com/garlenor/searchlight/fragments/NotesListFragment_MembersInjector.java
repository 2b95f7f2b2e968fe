/*
 * Static setters that NotesListFragment's injection uses to assign its REST manager, local storage
 * manager, tracking and presenter. Each method stores the given value straight into a
 * package-private field with no checks, so a null value is stored as null.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.NoteReminderListPresenter;

public final class NotesListFragment_MembersInjector {

  /**
   * This setter, like the others, overwrites whatever the field held before.
   */
  public static void injectRestManager(NotesListFragment instance,
      RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(NotesListFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTracking(NotesListFragment instance,
      FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }

  public static void injectPresenter(NotesListFragment instance,
      NoteReminderListPresenter presenter) {
    instance.presenter = presenter;
  }
}
