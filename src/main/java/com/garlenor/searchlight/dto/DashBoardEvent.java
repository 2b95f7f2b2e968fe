/*
 * Carries the events card of the dashboard. Gson fills a registration count and the next
 * registered Event from JSON, while the inherited order and progress flag are read and set through
 * the accessors here.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class DashBoardEvent extends DashBoardBaseObject implements DashBoardSequence {

    /**
     * The JSON key is registrationCount, even though the field and its accessors say
     * registerCount.
     */
    @SerializedName("registrationCount")
    private int registerCount;
    /**
     * Stays null when the JSON has no upcomingRegisteredEvent.
     */
    @SerializedName("upcomingRegisteredEvent")
    private Event upcomingRegisteredEvent;

    public float getOrder() {
        return order;
    }

    public int getRegisterCount() {
        return registerCount;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public Event getUpcomingRegisteredEvent() {
        return upcomingRegisteredEvent;
    }

    public boolean isProgress() {
        return isProgress;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setProgress(boolean progress) {
        isProgress = progress;
    }

    public void setRegisterCount(int registerCount) {
        this.registerCount = registerCount;
    }

    public void setUpcomingRegisteredEvent(Event upcomingRegisteredEvent) {
        this.upcomingRegisteredEvent = upcomingRegisteredEvent;
    }
}
