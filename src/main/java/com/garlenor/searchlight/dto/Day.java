package com.garlenor.searchlight.dto;

/**
 * One date cell of view/CollapsibleCalendar. month is zero-based, as in java.util.Calendar.
 * active is false for days that can't be picked.
 */
public class Day {

    private int year;
    private int month;
    private int day;
    private boolean active;

    public Day(int year, int month, int day, boolean active) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.active = active;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
