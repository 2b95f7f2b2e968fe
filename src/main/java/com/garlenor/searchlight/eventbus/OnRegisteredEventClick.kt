/*
 * Read-only wrapper around one Event; equality and copy work only through that event.
 */
package com.garlenor.searchlight.eventbus

import com.garlenor.searchlight.dto.Event

data class OnRegisteredEventClick(
        val event : Event
)
