package com.garlenor.searchlight.dto;

/**
 * A calendar date as day, month and year. month is zero-based, as in java.util.Calendar.
 */
public class CalenderDayMonthYear {

    private int mDay;
    private int mMonth;
    private int mYear;

    public CalenderDayMonthYear(int day, int month, int year) {
        this.mDay = day;
        this.mMonth = month;
        this.mYear = year;
    }

    public int getmDay() {
        return mDay;
    }

    public int getmMonth() {
        return mMonth;
    }

    public int getmYear() {
        return mYear;
    }
}
