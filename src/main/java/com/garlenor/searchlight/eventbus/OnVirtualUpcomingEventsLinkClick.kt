package com.garlenor.searchlight.eventbus

import com.garlenor.searchlight.dto.Event

//This is for handling the click of virtual link
data class OnVirtualUpcomingEventsLinkClick(
        val event : Event
)
