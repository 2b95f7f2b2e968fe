/*
 * Pairs a message with a Runnable; equality uses both, and the Runnable is only stored here, never
 * run.
 */
package com.garlenor.searchlight.eventbus

data class OnHandleExceptionOfEvent(
        val message: String ,
        val runnable: Runnable
)
