/*
 * Static setters that NoteDetailFragment's injection uses to assign its presenter, local storage
 * manager, tracking and application. Each method stores the given value straight into a
 * package-private field with no checks, so a null value is stored as null.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.NoteDetailPresenter;

public final class NoteDetailFragment_MembersInjector {

  /**
   * This setter, like the others, overwrites whatever the field held before.
   */
  public static void injectPresenter(NoteDetailFragment instance,
      NoteDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorageManager(NoteDetailFragment instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectTracking(NoteDetailFragment instance,
      FireBaseTrackingImpl tracking) {
    instance.tracking = tracking;
  }

  public static void injectApplication(NoteDetailFragment instance,
      SearchlightApplication application) {
    instance.application = application;
  }
}
