/*
 * Holds two Event lists, current registrations and history, read from the JSON keys
 * RegisterdEvents and RegisterdHistoryEvents. Both start as null, so callers must handle null when
 * a key is absent.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisteredEvents {

    @SerializedName("RegisterdHistoryEvents")
    private List<Event> registerdHistoryEvents = null;
    @SerializedName("RegisterdEvents")
    private List<Event> registerdEvents = null;


    public List<Event> getRegisterdEvents() {
        return registerdEvents;
    }

    public List<Event> getRegisterdHistoryEvents() {
        return registerdHistoryEvents;
    }

    public void setRegisterdEvents(List<Event> registerdEvents) {
        this.registerdEvents = registerdEvents;
    }

    public void setRegisterdHistoryEvents(List<Event> registerdHistoryEvents) {
        this.registerdHistoryEvents = registerdHistoryEvents;
    }
}
