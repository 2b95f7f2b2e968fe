package com.garlenor.searchlight.views;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

// The MembersInjector simply sets "member" references, based on some injector implementation

public final class FormEditText_MembersInjector {

  // This is a form of setter injection
  public static void injectLocalStorageManager(FormEditText instance, LocalStorageManager localStorageManager) {
    // Plain field assignment with no null check; validate() reads this field when it needs message
    // text.
    instance.localStorageManager = localStorageManager;
  }
}
