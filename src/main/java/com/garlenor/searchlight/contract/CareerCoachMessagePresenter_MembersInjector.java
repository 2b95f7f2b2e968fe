/*
 * Assigns the given RestManager to the presenter's restManager field, replacing whatever value the
 * field held before.
 */
package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.data.remote.RestManager;

public final class CareerCoachMessagePresenter_MembersInjector {
	public static void injectRestManager(CareerCoachMessagePresenter instance, RestManager restManager) {
		instance.restManager = restManager;
	}
}
