/*
 * Static setters that fill ArticlesDetailFragment's fields with its dependencies: local storage, a
 * RestManager, the tracker, a Context and the presenter. Each setter only assigns, so calling one
 * again replaces the earlier value.
 */
package com.garlenor.searchlight.fragments;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.ArticleDetailsPresenter;

public final class ArticlesDetailFragment_MembersInjector {
  public ArticlesDetailFragment_MembersInjector() {
  }

  public static void injectLocalStorage(ArticlesDetailFragment instance,
      LocalStorageManager localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectRestManager(ArticlesDetailFragment instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectTracker(ArticlesDetailFragment instance, FireBaseTrackingImpl tracking) {
    // The tracker is stored in the field named tracking.
    instance.tracking = tracking;
  }

  public static void injectContext(ArticlesDetailFragment instance, Context context) {
    // The injected Context goes into the field named context.
    instance.context = context;
  }

  public static void injectPresenter(ArticlesDetailFragment instance,
      ArticleDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
