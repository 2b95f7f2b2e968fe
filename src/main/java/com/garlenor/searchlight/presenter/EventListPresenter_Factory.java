/*
 * Supplies EventListPresenter objects by pulling a BaseSchedulerProvider from the held Provider in
 * get() and passing it to the constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventListPresenter_Factory implements Factory<EventListPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public EventListPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventListPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  /**
   * Static, so a presenter can be built from a scheduler directly, without any Provider.
   */
  public static EventListPresenter newInstance(BaseSchedulerProvider provider) {
    return new EventListPresenter(provider);
  }
}
