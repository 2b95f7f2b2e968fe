/*
 * Creates DocumentListPresenter instances by taking a scheduler from the stored Provider in get()
 * and handing it to the constructor via newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentListPresenter_Factory implements Factory<DocumentListPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public DocumentListPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DocumentListPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  /**
   * Runs only the constructor; restManager, context and application are left to
   * DocumentListPresenter_MembersInjector.
   */
  public static DocumentListPresenter newInstance(BaseSchedulerProvider provider) {
    return new DocumentListPresenter(provider);
  }
}
