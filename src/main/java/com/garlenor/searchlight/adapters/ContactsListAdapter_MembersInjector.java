/*
 * Assigns the RestManager and LocalStorageManager fields of a ContactsListAdapter directly, so
 * those fields must stay visible within this package rather than private.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;

public final class ContactsListAdapter_MembersInjector {
  public static void injectRestManager(ContactsListAdapter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectLocalStorageManager(ContactsListAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager = localStorageManager;
  }
}
