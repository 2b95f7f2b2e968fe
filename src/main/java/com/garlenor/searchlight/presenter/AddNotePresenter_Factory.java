/*
 * Supplies AddNotePresenter instances: get() resolves a BaseSchedulerProvider and newInstance
 * hands it to the presenter's constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddNotePresenter_Factory implements Factory<AddNotePresenter> {
  /**
   * Kept as a Provider rather than a scheduler, so no scheduler is looked up until get() runs.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public AddNotePresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AddNotePresenter get() {
    return newInstance(schedulerProvider.get());
  }

  public static AddNotePresenter newInstance(BaseSchedulerProvider provider) {
    return new AddNotePresenter(provider);
  }
}
