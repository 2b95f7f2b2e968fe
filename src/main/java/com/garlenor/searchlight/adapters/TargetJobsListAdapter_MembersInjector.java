/*
 * Sets the adapter's package-private localStorageManager field directly to the given instance.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TargetJobsListAdapter_MembersInjector {

	public static void injectLocalStorageManager(TargetJobsListAdapter instance,
												 LocalStorageManager localStorageManager) {
		instance.localStorageManager = localStorageManager;
	}

}
