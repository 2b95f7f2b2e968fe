/*
 * Creates ArticleDetailsPresenter instances by resolving a BaseSchedulerProvider in get() and
 * passing it to the constructor through newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticleDetailsPresenter_Factory implements Factory<ArticleDetailsPresenter> {
  /**
   * Stored without being called, so building this factory never touches the scheduler; the lookup
   * happens only inside get().
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public ArticleDetailsPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ArticleDetailsPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  public static ArticleDetailsPresenter newInstance(BaseSchedulerProvider provider) {
    return new ArticleDetailsPresenter(provider);
  }
}
