package com.garlenor.searchlight.viewholders;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

// The MembersInjector simply sets "member" references, based on some injector implementation

public final class FeedbackViewHolder_MembersInjector {

  // This is a form of setter injection
  public static void injectLocalStorageManager(FeedbackViewHolder instance, LocalStorageManager localStorageManager) {
    // Plain field assignment with no null check, so a null argument is stored as null.
    instance.localStorageManager = localStorageManager;
  }

  // This is a form of setter injection
  public static void injectFireBaseTrackingImpl(FeedbackViewHolder instance, FireBaseTrackingImpl fireBaseTracking) {
    // The parameter is typed FireBaseTrackingImpl, so only that concrete class can be injected,
    // not another tracking type.
    instance.fireBaseTracking = fireBaseTracking;
  }
}
