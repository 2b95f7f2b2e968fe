/*
 * Produces EventUpcomingListPresenter objects by resolving a BaseSchedulerProvider in get() and
 * handing it to the constructor via newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventUpcomingListPresenter_Factory implements Factory<EventUpcomingListPresenter> {
  /**
   * Stored uncalled, so constructing this factory never touches the scheduler.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public EventUpcomingListPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventUpcomingListPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  public static EventUpcomingListPresenter newInstance(BaseSchedulerProvider provider) {
    return new EventUpcomingListPresenter(provider);
  }
}
