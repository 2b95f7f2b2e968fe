/*
 * Static setters that each write one dependency straight into a SentMessagesFragment field. They
 * assign fields directly, which is why presenter, localStorage and tracker in that class are
 * package-private rather than private.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.SentMessagesPresenter;

public final class SentMessagesFragment_MembersInjector {
  public static void injectPresenter(
      SentMessagesFragment instance,
      SentMessagesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(
      SentMessagesFragment instance,
      LocalStorageManager localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTracker(
      SentMessagesFragment instance,
      FireBaseTrackingImpl tracker) {
    instance.tracker = tracker;
  }
}
