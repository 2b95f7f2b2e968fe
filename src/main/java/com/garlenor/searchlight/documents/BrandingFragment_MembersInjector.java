/*
 * Sets the two injected fields of a BrandingFragment, one static method per field, each writing
 * straight into the field, so those fields cannot be private.
 */
package com.garlenor.searchlight.documents;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class BrandingFragment_MembersInjector {
  public static void injectLocalStorageManager(BrandingFragment instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectFireBaseTrackingImpl(BrandingFragment instance,
      FireBaseTrackingImpl fireBaseTrackingImpl) {
    instance.mFireBaseTrackingImpl = fireBaseTrackingImpl;
  }
}
