/*
 * Produces EventDetailsPresenter objects on demand: get() resolves a BaseSchedulerProvider and
 * newInstance passes it to the constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventDetailsPresenter_Factory implements Factory<EventDetailsPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public EventDetailsPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventDetailsPresenter get() {
    // Each call builds a fresh presenter; the scheduler is fetched from the Provider at that
    // moment.
    return newInstance(schedulerProvider.get());
  }

  public static EventDetailsPresenter newInstance(BaseSchedulerProvider provider) {
    return new EventDetailsPresenter(provider);
  }
}
