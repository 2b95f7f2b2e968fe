/*
 * Builds FeedbackPresenter instances on demand: get() fetches a scheduler from the Provider and
 * newInstance passes it to the constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public FeedbackPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  /**
   * Only the constructor runs here; restManager and localStorageManager are set later by
   * FeedbackPresenter_MembersInjector.
   */
  public static FeedbackPresenter newInstance(BaseSchedulerProvider provider) {
    return new FeedbackPresenter(provider);
  }
}
