/*
 * Dagger factory for NoteDetailPresenter: get builds one through the stored Provider, and
 * newInstance builds one from a scheduler provider the caller already holds.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NoteDetailPresenter_Factory implements Factory<NoteDetailPresenter> {

  /**
   * Kept as a Provider rather than a resolved value, so each get call asks it again.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public NoteDetailPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Builds a new presenter on every call and caches nothing, so two calls give two separate
   * instances.
   */
  @Override
  public NoteDetailPresenter get() {
    return new NoteDetailPresenter(schedulerProvider.get());
  }

  /** Proxies {@link NoteDetailPresenter#NoteDetailPresenter(BaseSchedulerProvider)}. */
  public static NoteDetailPresenter newInstance(BaseSchedulerProvider schedulerProvider) {
    return new NoteDetailPresenter(schedulerProvider);
  }
}
