/*
 * Fills the restManager, context and application fields of an existing DocumentListPresenter by
 * direct assignment; each static method sets one field and none depends on another.
 */
package com.garlenor.searchlight.presenter;

import android.content.Context;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.remote.RestManager;

public final class DocumentListPresenter_MembersInjector {
  public static void injectRestManager(
      DocumentListPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectContext(DocumentListPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Takes the application object separately from the Context, so the presenter holds two distinct
   * references.
   */
  public static void injectApplication(
      DocumentListPresenter instance, SearchlightApplication application) {
    instance.application = application;
  }
}
