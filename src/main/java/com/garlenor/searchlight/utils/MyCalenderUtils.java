/*
 * Gives the server date stored in the application's configuration bundle, either as a Calendar in
 * a chosen zone or as epoch millis. When the stored zone id is null, it uses the device default
 * zone.
 */
package com.garlenor.searchlight.utils;

import com.garlenor.searchlight.SearchlightApplication;

import java.util.Calendar;
import java.util.TimeZone;

public class MyCalenderUtils {

    SearchlightApplication mApplication;
    String mTimeZone;

    public MyCalenderUtils(SearchlightApplication application,String mTimeZone) {
        mApplication = application;
        this.mTimeZone = mTimeZone;
    }

    public Calendar getCalenderInstance() {
        String timeZoneId;
        if(mTimeZone==null){
            timeZoneId = TimeZone.getDefault().getID();
        }else{
            timeZoneId = mTimeZone;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        // The calendar starts at the current moment and is then moved to the server date, so its
        // fields show the server date in the chosen zone.
        cal.setTimeInMillis(mApplication.getConfigurationBundle().getServerDate());
        return cal;
    }

    public Long getServerDateEpoch(){
        String timeZoneId;
        if(mTimeZone==null){
            timeZoneId = TimeZone.getDefault().getID();
        }else{
            timeZoneId = mTimeZone;
        }

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // setTimeInMillis replaces every field set above, so the return is the stored server date
        // unchanged.
        cal.setTimeInMillis(mApplication.getConfigurationBundle().getServerDate());
        return cal.getTimeInMillis();

    }
}
