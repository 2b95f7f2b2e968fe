/*
 * Wraps the server's upcoming-events reply: the list of events and the filter the server applied.
 * Gson fills both from the "upcomingEventList" and "eventFilterDto" keys, and the nested filter is
 * parsed into EventFilterDto.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventUpcomingListResponse {

    public EventFilterDto getEventFilterDto() {
        return eventFilterDto;
    }

    public List<Event> getUpcomingEventList() {
        return upcomingEventList;
    }

    public void setEventFilterDto(EventFilterDto eventFilterDto) {
        this.eventFilterDto = eventFilterDto;
    }

    public void setUpcomingEventList(List<Event> upcomingEventList) {
        this.upcomingEventList = upcomingEventList;
    }

    /**
     * Starts null, and stays null if the key is absent, so callers must check before iterating.
     */
    @SerializedName("upcomingEventList")
    private List<Event> upcomingEventList = null;

    @SerializedName("eventFilterDto")
    private EventFilterDto eventFilterDto;
}
