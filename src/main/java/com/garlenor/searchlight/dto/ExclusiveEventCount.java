/*
 * Holds two exclusive-event counters from the server, read by Gson.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class ExclusiveEventCount {

    public ExclusiveEventCount() {}

    public String getTotalExclusiveEvents() {
        return totalExclusiveEvents;
    }

    public int getTotalRegisteredExclusiveEvents() {
        return totalRegisteredExclusiveEvents;
    }

    public void setTotalExclusiveEvents(String totalExclusiveEvents) {
        this.totalExclusiveEvents = totalExclusiveEvents;
    }

    public void setTotalRegisteredExclusiveEvents(int totalRegisteredExclusiveEvents) {
        this.totalRegisteredExclusiveEvents = totalRegisteredExclusiveEvents;
    }

    /**
     * The total arrives as a String while the registered count is an int, so callers comparing the
     * two must parse this one first.
     */
    @SerializedName("totalExclusiveEvents")
    private String totalExclusiveEvents;
    /**
     * A primitive int, so it reads as 0 when the key is missing.
     */
    @SerializedName("totalRegisteredExclusiveEvents")
    private int totalRegisteredExclusiveEvents;
}
