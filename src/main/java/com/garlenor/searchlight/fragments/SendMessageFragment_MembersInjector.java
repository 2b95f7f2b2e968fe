/*
 * Static setters that each write one dependency straight into a SendMessageFragment field. Writing
 * the fields directly is why presenter, localStorage and tracker are package-private in that class
 * and why this class sits in the same package.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.SendMessageContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class SendMessageFragment_MembersInjector {
  public static void injectPresenter(
      SendMessageFragment instance,
      SendMessageContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(
      SendMessageFragment instance,
      LocalStorageManager localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTracker(
      SendMessageFragment instance,
      FireBaseTrackingImpl tracker) {
    instance.tracker = tracker;
  }
}
