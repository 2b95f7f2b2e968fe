package com.garlenor.searchlight.viewholders;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

// The MembersInjector simply sets "member" references, based on some injector implementation

public final class EmptyViewHolder_MembersInjector {

  // This is a form of setter injection
  public static void injectLocalStorageManager(EmptyViewHolder instance, LocalStorageManager localStorageManager) {
    // A null argument is stored as is; nothing here checks it.
    instance.mIPreferenceManager = localStorageManager;
  }
}
