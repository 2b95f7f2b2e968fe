/*
 * Creates EventRegisteredListPresenter instances: get() takes a scheduler from the stored Provider
 * and newInstance passes it to the constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventRegisteredListPresenter_Factory implements Factory<EventRegisteredListPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public EventRegisteredListPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventRegisteredListPresenter get() {
    // No caching: every get() call returns a newly constructed presenter.
    return newInstance(schedulerProvider.get());
  }

  public static EventRegisteredListPresenter newInstance(BaseSchedulerProvider provider) {
    return new EventRegisteredListPresenter(provider);
  }
}
