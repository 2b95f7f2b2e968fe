/*
 * Dagger factory for SentMessagesPresenter. It passes a BaseSchedulerProvider into the
 * constructor, pulled from the stored Provider in get or handed to newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SentMessagesPresenter_Factory implements Factory<SentMessagesPresenter> {

  /**
   * Not resolved in the constructor; get reads it fresh for each presenter.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public SentMessagesPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Produces a new presenter per call with no caching, so repeated calls never return the same
   * object.
   */
  @Override
  public SentMessagesPresenter get() {
    return new SentMessagesPresenter(schedulerProvider.get());
  }

  /** Proxies {@link SentMessagesPresenter#SentMessagesPresenter(BaseSchedulerProvider)}. */
  public static SentMessagesPresenter newInstance(
      BaseSchedulerProvider schedulerProvider) {
    return new SentMessagesPresenter(schedulerProvider);
  }
}
