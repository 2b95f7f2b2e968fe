/*
 * Static setter that assigns the injected LocalStorageManager to a TrackListTabletAdapter's
 * package-private field.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TrackListTabletAdapter_MembersInjector {
  public static void injectLocalStorage(TrackListTabletAdapter instance,
      LocalStorageManager localStorage) {
    instance.localStorage = localStorage;
  }
}
