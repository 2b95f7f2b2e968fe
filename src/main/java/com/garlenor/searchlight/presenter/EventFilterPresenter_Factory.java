/*
 * Builds EventFilterPresenter instances by resolving a scheduler inside get() and forwarding it
 * through newInstance to the one-argument constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventFilterPresenter_Factory implements Factory<EventFilterPresenter> {
  /**
   * Held as a Provider so the scheduler lookup is deferred until a presenter is actually
   * requested.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public EventFilterPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventFilterPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  public static EventFilterPresenter newInstance(BaseSchedulerProvider provider) {
    return new EventFilterPresenter(provider);
  }
}
