package com.garlenor.searchlight

import android.app.Activity

/**
 * Analytics tracking: screens, events, and events with extra parameters.
 */
interface FireBaseTracking {
    fun trackScreen(activity: Activity, screenName: String)
    fun trackEvent(eventName: String, action: String, label: String)
    fun trackEventWithParams(eventName: String, action: String, label: String, parameters: HashMap<String, String>)
}
