/*
 * Dagger factory for NoteReminderListPresenter. Its only dependency is a BaseSchedulerProvider,
 * taken from a Provider in get or passed in directly to newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NoteReminderListPresenter_Factory implements Factory<NoteReminderListPresenter> {

  /**
   * Stored unresolved; get calls it once per presenter it builds.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public NoteReminderListPresenter_Factory(
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns a fresh presenter each time. Nothing is cached or shared between calls, apart from
   * whatever the Provider itself returns.
   */
  @Override
  public NoteReminderListPresenter get() {
    return new NoteReminderListPresenter(schedulerProvider.get());
  }

  /**
   * Proxies {@link NoteReminderListPresenter#NoteReminderListPresenter(BaseSchedulerProvider)}.
   */
  public static NoteReminderListPresenter newInstance(
      BaseSchedulerProvider schedulerProvider) {
    return new NoteReminderListPresenter(schedulerProvider);
  }
}
