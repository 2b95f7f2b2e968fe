/*
 * Injects the SearchlightApplication and a RestManager into an existing
 * ArticleListBaseFragmentPresenter by direct assignment to its application and restManager fields,
 * in either order.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.remote.RestManager;

public final class ArticleListBaseFragmentPresenter_MembersInjector {
  public static void injectApplication(
      ArticleListBaseFragmentPresenter instance, SearchlightApplication application) {
    instance.application = application;
  }

  public static void injectRestManager(
      ArticleListBaseFragmentPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }
}
