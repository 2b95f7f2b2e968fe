package com.garlenor.searchlight.viewholders;

import android.content.Context;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

// The MembersInjector simply sets "member" references, based on some injector implementation

public final class HandpickFeedbackViewHolder_MembersInjector {

  // This is a form of setter injection
  public static void injectLocalStorageManager(HandpickFeedbackViewHolder instance, LocalStorageManager mIPreferenceManager) {
    // The target field is mIPreferenceManager, not one named for LocalStorageManager, so renaming
    // that field means updating this setter too.
    instance.mIPreferenceManager = mIPreferenceManager;
  }

  // This is a form of setter injection
  public static void injectFireBaseTrackingImpl(HandpickFeedbackViewHolder instance, FireBaseTrackingImpl mFireBaseTrackingImpl) {
    instance.mFireBaseTrackingImpl = mFireBaseTrackingImpl;
  }

  // This is a form of setter injection
  public static void injectContext(HandpickFeedbackViewHolder instance, Context mContext) {
    // The Context is stored without a null check or a copy; the holder keeps this same reference.
    instance.mContext = mContext;
  }
}
