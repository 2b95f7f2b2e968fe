package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Sets the mLocalStorageManager field of BrandingFragmentPagerAdapter directly, so that field
 * cannot be private.
 */
public final class BrandingFragmentPagerAdapter_MembersInjector {
  public static void injectLocalStorageManager(BrandingFragmentPagerAdapter instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }
}
