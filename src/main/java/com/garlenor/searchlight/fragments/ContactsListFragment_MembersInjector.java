/*
 * Each static setter assigns one dependency directly into a package-private field of
 * ContactsListFragment, so this class has to stay in the same package; the values are stored as
 * passed.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.contract.ContactListContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ContactsListFragment_MembersInjector {
  public static void injectPresenter(ContactsListFragment contactsListFragment,
      ContactListContract.Presenter presenter) {
    contactsListFragment.presenter = presenter;
  }

  public static void injectLocalStorageManager(ContactsListFragment contactsListFragment,
      LocalStorageManager localStorageManager) {
    contactsListFragment.localStorageManager = localStorageManager;
  }

  /**
   * The tracking helper arrives as firebaseHelperClass and is stored in trackingHelper.
   */
  public static void injectTrackingHelper(ContactsListFragment contactsListFragment,
      FireBaseTrackingImpl firebaseHelperClass) {
    contactsListFragment.trackingHelper = firebaseHelperClass;
  }
}
