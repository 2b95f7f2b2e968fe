/*
 * Creates AddContactPresenter objects by pulling a scheduler from the stored Provider in get() and
 * passing it to the constructor through the static newInstance.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.BaseSchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddContactPresenter_Factory implements Factory<AddContactPresenter> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public AddContactPresenter_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AddContactPresenter get() {
    return newInstance(schedulerProvider.get());
  }

  /**
   * Only the constructor runs here; the RestManager and LocalStorageManager fields are filled
   * separately by AddContactPresenter_MembersInjector.
   */
  public static AddContactPresenter newInstance(BaseSchedulerProvider provider) {
    return new AddContactPresenter(provider);
  }
}
