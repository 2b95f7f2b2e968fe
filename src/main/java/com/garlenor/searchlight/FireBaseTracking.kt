package com.garlenor.searchlight

/**
 * Declares no members, so implementing it adds no behavior.
 */
interface FireBaseTracking
