/*
 * Produces AnalyticsDialogPresenter objects by fetching a scheduler from the injected Provider
 * inside get() and forwarding it to the constructor via newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsDialogPresenter_Factory implements Factory<AnalyticsDialogPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public AnalyticsDialogPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AnalyticsDialogPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  /**
   * Static, so code that already holds a scheduler can build the presenter without any Provider;
   * no field is set beyond what the constructor sets.
   */
  public static AnalyticsDialogPresenter newInstance(BaseSchedulerProvider provider) {
    return new AnalyticsDialogPresenter(provider);
  }
}
