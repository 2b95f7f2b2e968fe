/*
 * Immutable data holder for a location, an event count and a country-selection flag, compared by
 * all three.
 */
package com.garlenor.searchlight.eventbus

data class LaunchFilterScreenData(val location: String , val eventCount: Int , val isCountrySelection : Boolean)
