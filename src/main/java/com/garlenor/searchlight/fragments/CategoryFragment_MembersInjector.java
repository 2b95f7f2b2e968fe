/*
 * Fills the injected fields of a CategoryFragment by direct assignment, with one static method per
 * field and no checks, so a null argument is stored as is. These assignments compile because those
 * fields are package-private and this class sits in the same package. The calls do not depend on
 * each other and can run in any order.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.CategoryContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class CategoryFragment_MembersInjector {

  public static void injectPresenter(CategoryFragment instance, CategoryContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorageManager(CategoryFragment instance, LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }

  public static void injectFireBaseTracking(CategoryFragment instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.fireBaseTracking = fireBaseTracking;
  }

  public static void injectApplication(CategoryFragment instance, SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectContext(CategoryFragment instance, Context context) {
    instance.context = context;
  }
}
