/*
 * Groups events under one header for an expandable list. It extends the library's ExpandableGroup,
 * which keeps the title and child items passed to the constructor. Each header is marked UPCOMING
 * or PAST, and equality and hashing use only that mark, so a list holds at most one header of each
 * kind for comparison purposes.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class HeaderWithEvents extends ExpandableGroup<Event> {

    /**
     * Values for isUpcomingOrPast. The field's default of 0 matches neither.
     */
    public static final int UPCOMING = 2;
    public static final int PAST = 1;

    public HeaderWithEvents(String title, List<Event> items) {
        super(title, items);
    }

    public String getHeading() {
        return heading;
    }

    public int getIsUpcomingOrPast() {
        return isUpcomingOrPast;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIsUpcomingOrPast(int isUpcomingOrPast) {
        this.isUpcomingOrPast = isUpcomingOrPast;
    }


    @Override
    public boolean equals(Object other){
        if (this == other){
            return true;
        }

        if(!(other instanceof HeaderWithEvents)){
            return false;
        }

        HeaderWithEvents headerWithEvents = (HeaderWithEvents) other;
        return headerWithEvents.getIsUpcomingOrPast() == getIsUpcomingOrPast();
    }

    @Override
    public int hashCode(){
        // Returns the mark itself (0, 1 or 2), which is consistent with equals.
        return getIsUpcomingOrPast();
    }

    @SerializedName("category")
    private String heading;
    private int isUpcomingOrPast = 0;

    /**
     * Filled by Gson from "data". It is separate from the items handed to the ExpandableGroup
     * constructor, which the superclass stores.
     */
    @SerializedName("data")
    private List<Event> eventList;
}
