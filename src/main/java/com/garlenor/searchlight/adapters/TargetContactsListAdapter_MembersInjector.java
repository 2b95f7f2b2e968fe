/*
 * Assigns the adapter's two package-private dependencies directly, one static method per field,
 * each overwriting the field with the instance it is given.
 */
package com.garlenor.searchlight.adapters;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class TargetContactsListAdapter_MembersInjector {

	public static void injectLocalStorageManager(TargetContactsListAdapter instance,
												 LocalStorageManager localStorageManager) {
		instance.localStorageManager = localStorageManager;
	}

	public static void injectApplication(TargetContactsListAdapter instance,
										 SearchlightApplication application) {
		instance.application = application;
	}
}
