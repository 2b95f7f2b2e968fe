package com.garlenor.searchlight.viewholders;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

// The MembersInjector simply sets "member" references, based on some injector implementation

public final class UserJobDetailViewHolder_MembersInjector {

  // This is a form of setter injection
  public static void injectLocalStorageManager(UserJobDetailViewHolder instance, LocalStorageManager preferenceManager) {
    // The holder's field is named preferenceManager but receives the LocalStorageManager; a null
    // argument is stored as is.
    instance.preferenceManager = preferenceManager;
  }
}
