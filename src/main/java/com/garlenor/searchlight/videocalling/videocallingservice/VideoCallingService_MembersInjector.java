/*
 * Writes the supplied FireBaseTrackingImpl into the mFireBaseTrackingImpl field of an existing
 * VideoCallingService, replacing any earlier value.
 */
package com.garlenor.searchlight.videocalling.videocallingservice;

import com.garlenor.searchlight.FireBaseTrackingImpl;

public final class VideoCallingService_MembersInjector {
  public static void injectAnalyticsTracking(VideoCallingService instance,
      FireBaseTrackingImpl analyticsTracking) {
    instance.mFireBaseTrackingImpl = analyticsTracking;
  }
}
