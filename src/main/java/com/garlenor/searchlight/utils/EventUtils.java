/*
 * Builds event dates in the user's time zone from a day, month and year. It can format them with a
 * caller's pattern, turn them into start-of-day epoch millis, or read today's date or the date 90
 * days ahead as a CalenderDayMonthYear. Zone ids come either from the application's configuration
 * bundle or as a string argument. Each method creates its own Calendar and formatter, so no state
 * is shared between calls. Month values follow Calendar and count from 0 for January.
 */
package com.garlenor.searchlight.utils;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.CalenderDayMonthYear;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class EventUtils {
    public static String formDateFormatForEvents(String format,int day, int month, int year, SearchlightApplication searchlightApplication){
        Calendar cal = getCalenderForEvent(searchlightApplication);
        // Only year, month, day, hour of day and minute are set, so seconds and milliseconds keep
        // the values of the current moment; month is zero-based, so month 11 means December.
        cal.set(year, month,day, 0, 0);
        SimpleDateFormat sdfUI = new SimpleDateFormat(format);

        // The formatter must use the same zone as the calendar; otherwise it prints in the device
        // default zone and the shown day can move by one.
        sdfUI.setTimeZone(TimeZone.getTimeZone(searchlightApplication
                .getConfigurationBundle().getUserTimeZoneId()));
        return sdfUI.format(cal.getTimeInMillis());
    }


    public static String formDateFormatForEventsNew(String format,int day, int month, int year,String mUserTimeZoneId){
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone=TimeZone.getTimeZone(mUserTimeZoneId);
        cal.setTimeZone(timeZone);
        cal.set(year, month,day, 0, 0);
        SimpleDateFormat sdfUI = new SimpleDateFormat(format);
        sdfUI.setTimeZone(timeZone);
        return sdfUI.format(cal.getTimeInMillis());
    }

    public static CalenderDayMonthYear getCalender(String mUserTimeZoneId){
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(mUserTimeZoneId));
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        return new CalenderDayMonthYear(day,month,year);
    }

    public static CalenderDayMonthYear getCalenderEndDate(String mUserTimeZoneId){
        Calendar cal = Calendar.getInstance();
        // The 90 days are added while the calendar is still in the device default zone; the zone
        // is set afterwards, so the fields below are read for that instant in the user's zone.
        cal.add(Calendar.DAY_OF_MONTH, 90);
        cal.setTimeZone(TimeZone.getTimeZone(mUserTimeZoneId));
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        return new CalenderDayMonthYear(day,month,year);
    }

    public static Calendar getCalenderForEvent(SearchlightApplication application){
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(application.getConfigurationBundle().getUserTimeZoneId()));
        return cal;
    }

    public static String getDateFormatForEventsCalender(String date){
        // Wraps a caller's day-and-month pattern, so "MMM d" becomes "E, MMM d, yyyy", where E
        // prints the short weekday name.
        return "E, "+date+", yyyy";
    }

    public static long formDateFormatForEvents(int day, int month, int year, SearchlightApplication searchlightApplication){
        Calendar cal = getCalenderForEvent(searchlightApplication);
        // Unlike the String overload, seconds and milliseconds are zeroed too, so the result is
        // exactly local midnight of that day in the user's zone, as epoch millis.
        cal.set(year, month,day, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    public static long formDateFormatForEventsNew(int day, int month, int year,String mUserTimeZoneId){
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone=TimeZone.getTimeZone(mUserTimeZoneId);
        cal.setTimeZone(timeZone);
        cal.set(year, month,day, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Reads the given instant through a calendar set to UTC.
     */
    public static long getTimeMillisecondsInUTCTimeZone(long timeMilliseconds,SearchlightApplication mApplication) {
        Calendar cal=getCalenderForEvent(mApplication);
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        // getTimeInMillis reports the instant just set, and a zone change does not shift an
        // instant, so the result equals the argument.
        cal.setTimeInMillis(timeMilliseconds);
        return cal.getTimeInMillis( );
    }

    /**
     * Reads the given instant through a calendar set to UTC.
     */
    public static long getTimeMillisecondsInUTCTimeZoneTimeZone(long timeMilliseconds){
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(timeMilliseconds);
        return cal.getTimeInMillis( );
    }
}
