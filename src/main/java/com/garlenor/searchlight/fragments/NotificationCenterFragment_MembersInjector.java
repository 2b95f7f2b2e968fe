/*
 * Static setters assign the storage manager and tracking implementation into
 * NotificationCenterFragment's package-visible fields. Both must be set before onCreateView, which
 * calls trackingImpl first.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class NotificationCenterFragment_MembersInjector {
	public NotificationCenterFragment_MembersInjector() {
		super();
	}

	/**
	 * Overwrites any earlier value without a null check.
	 */
	public static void injectLocalStorageManager(NotificationCenterFragment notificationCenterFragment,
	                                             LocalStorageManager localStorageManager) {
		notificationCenterFragment.localStorageManager = localStorageManager;
	}

	public static void injectTrackingImpl(NotificationCenterFragment notificationCenterFragment, FireBaseTrackingImpl
			fireBaseTrackingImpl) {
		notificationCenterFragment.trackingImpl = fireBaseTrackingImpl;
	}
}
