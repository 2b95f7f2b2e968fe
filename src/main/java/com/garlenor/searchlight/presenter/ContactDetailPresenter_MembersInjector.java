/*
 * Sets three fields of an existing ContactDetailPresenter (mRestManager, mAsync and
 * mLocalStorageManager) by direct writes, so all three must remain non-private fields in this
 * package.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.async.Async;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class ContactDetailPresenter_MembersInjector {
  public static void injectRestManager(
      ContactDetailPresenter instance, RestManager restManager) {
    instance.mRestManager = restManager;
  }

  /**
   * Independent of the other two methods; calling only some of them leaves the remaining fields as
   * they were.
   */
  public static void injectAsync(ContactDetailPresenter instance, Async async) {
    instance.mAsync = async;
  }

  public static void injectLocalStorageManager(
      ContactDetailPresenter instance, LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
