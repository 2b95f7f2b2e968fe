package com.garlenor.searchlight.viewholders;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

// The MembersInjector simply sets "member" references, based on some injector implementation

public final class HandpickDetailViewHolder_MembersInjector {

  // This is a form of setter injection
  public static void injectLocalStorageManager(HandpickDetailViewHolder instance, LocalStorageManager localStorageManager) {
    // Plain field assignment with no null check; each inject method sets exactly one field.
    instance.mIPreferenceManager = localStorageManager;
  }

  // This is a form of setter injection
  public static void injectFireBaseTrackingImpl(HandpickDetailViewHolder instance, FireBaseTrackingImpl fireBaseTracking) {
    instance.mFireBaseTrackingImpl = fireBaseTracking;
  }

  // This is a form of setter injection
  public static void injectContext(HandpickDetailViewHolder instance, Context context) {
    // Whatever Context is passed is kept on the holder; the caller chooses which Context that is.
    instance.mContext = context;
  }
}
