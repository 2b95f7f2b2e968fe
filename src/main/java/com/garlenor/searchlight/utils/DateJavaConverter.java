/*
 * Turns pairs of timestamps into short relative-age labels or formatted dates. It uses resource
 * strings from the app component and formats from the configuration bundle. getDateFormated takes
 * epoch seconds, while the other methods take milliseconds. Each label method catches any
 * exception and returns an empty string, which is also its result when no branch matches.
 */
package com.garlenor.searchlight.utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateJavaConverter {
    /**
     * Unit lengths in milliseconds. MONTH is four weeks, so 28 days, and YEAR is twelve of those,
     * 336 days; neither is a calendar length.
     */
    static final long SECOND = 1000L;
    static final long MINUTE = 60 * SECOND;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;
    static final long WEEK = 7 * DAY;
    static final long MONTH = 4 * WEEK;
    static final long YEAR = 12 * MONTH;
    static final String NOTIFICATION_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final int VIDEO_CALL_REMINDER_BEFORE_MINUTES = 5;

    /**
     * The seconds are scaled by 1000, formatted in the default time zone and parsed back with the
     * same pattern, so diff is in milliseconds. For example, end minus start of 10800 s gives min
     * 180 and hours 3, which returns "3" plus hour_range. A gap of 2 days fails the hours test
     * (48) and yields "2" plus day_range.
     */
    public static String getDateFormated(SearchlightApplication application, long startDate, long endDate) {
        String expiration = "";
        SimpleDateFormat fmt1 = new SimpleDateFormat(NOTIFICATION_DATE_FORMAT, Locale.getDefault());
        Date date1, convert;
        try {
            SimpleDateFormat dateFormatGmt = new SimpleDateFormat(NOTIFICATION_DATE_FORMAT, Locale.getDefault());
            dateFormatGmt.setTimeZone(TimeZone.getDefault());

            String formatted = dateFormatGmt.format(new Date(startDate * 1000));
            convert = fmt1.parse(formatted);
            date1 = fmt1.parse(dateFormatGmt.format(new Date(endDate * 1000)));

            long diff = date1.getTime() - convert.getTime();

            long min = diff / (MINUTE);
            long hours = diff / (HOUR);
            long day = diff / (DAY);
            long week = diff / (WEEK);
            long month = diff / (MONTH);
            long year = diff /(YEAR);
            // Anything under 60 minutes, including a negative difference, is reported as "1" plus
            // hour_range.
            if(min < 60){
                return "1"+application.getAppComponent().getResourceProvider().getString(R.string.hour_range);
            }else if ((hours != 0) && hours < 24){
                return hours+application.getAppComponent().getResourceProvider().getString(R.string.hour_range);
            }else if((day != 0) && day < 7){
                return day+application.getAppComponent().getResourceProvider().getString(R.string.day_range);
            }else if((week != 0) && week < 4){
                return week+application.getAppComponent().getResourceProvider().getString(R.string.week_range);
            }else if((month != 0) && month < 12){
                return month+application.getAppComponent().getResourceProvider().getString(R.string.month_range);
            }else if((year != 0)){
                return year+application.getAppComponent().getResourceProvider().getString(R.string.year_range);
            }
        }
        catch (Exception ex){ return ""; }

      return expiration;
    }

    /**
     * Inputs are in milliseconds. seconds and minutes are remainders within the current minute and
     * hour, so each stays below 60, while hours counts whole hours. 48 hours or more returns "on"
     * plus the start date; 24 to 47 hours returns yesterday; 1 to 23 hours returns the hour
     * labels, singular only at 1. Otherwise 1 to 59 minutes returns the minute labels, e.g. 90 s
     * gives "1" with minute_ago, and under a minute returns a moments label.
     */
    public static String getDateFormattedForCoachMessage(SearchlightApplication application, long startDate, long endDate) {
        try {
            long diff = endDate - startDate;
            int seconds = (int) (diff / 1000 % 60);
            int minutes = (int) (diff / 1000 / 60 % 60);
            int hours = (int) (diff / (1000 * 60 * 60));
            if (hours >= 48) {
                Date date = new Date(startDate);
                // The pattern comes from the configuration bundle and uses the default locale and
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat(application.getConfigurationBundle().getMobileMessageAndReminderDateFormat());
                String formattedDate = sdf.format(date);
                String expiration = application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_on) + " ";
                return expiration + formattedDate;
            }
            if (hours != 0 && hours >= 24 && hours < 48) {
                return application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_yesterday);
            }
            if (((minutes >= 60) && (minutes != 0)) || (((hours != 0) && hours < 24))) {
                if (minutes == 60 || hours == 1)
                    return hours + " " + application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_hour_ago);
                else
                    return hours + " " + application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_hours_ago);
            }
            if (((seconds != 0) && (seconds >= 60))
                    || ((minutes != 0) && (minutes < 60))) {
                if (minutes == 1 || seconds == 60)
                    return minutes + " " + application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_minute_ago);
                else
                    return minutes + " " + application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_minutes_ago);

            } else if (seconds < 60) {
                if (seconds == 1)
                    return application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_moment_ago);
                else
                    return application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_moments_ago);
            }
        }catch(Exception e){
            return "";
        }
        return "";
    }

    /**
     * Inputs are in milliseconds. At least one YEAR (336 days) returns the start date in the
     * configured pattern and user time zone. Otherwise, 60 days or more returns "N months ago"
     * using 30-day months, and 30 to 59 days returns "1 month ago". Under one day, including
     * negative gaps, returns today; exactly 1 day returns yesterday; 2 to 6 days returns "N days
     * ago"; 7 to 29 days returns the week label. For example, 45 days gives month 1, which returns
     * "1" plus monthAgo.
     */
    public static String getDocumentDateFormatted(SearchlightApplication application, long startDate ,long endDate) {
        try {
            long diff = endDate - startDate;
            // 1000*60*60*24 is 86,400,000 and fits in an int. The month divisor needs 1000L
            // because 30 days is 2,592,000,000 ms, which exceeds the int range.
            long days = (diff / (1000 * 60 * 60 * 24));
            long month = (diff / (1000L * 60 * 60 * 24 * 30));
            long hours = (diff / (YEAR));

          // Despite its name, hours holds diff divided by YEAR, so this test means at least 336
          // days.
          if (hours >= 1) {
                SimpleDateFormat convertDate = new SimpleDateFormat(
                        application.getConfigurationBundle().getDateFormatConfig()
                                .getMobTargetJobPostedDateFormat());
                convertDate.setTimeZone(TimeZone.getTimeZone(application.getConfigurationBundle().getUserTimeZoneId()));
                return convertDate.format(startDate);
            }
          if (month >= 2) {
              return month + " " + application.getAppComponent().getResourceProvider().getString(R.string.monthsAgo);
          }else  if ((month == 1) && (days >= 30)) {
              return "1" + " " + application.getAppComponent().getResourceProvider().getString(R.string.monthAgo);
          }
          if(days < 1){
              return application.getAppComponent().getResourceProvider().getString(R.string.dashboard_reminders_time_today);
          }
          if(days == 1){
              return application.getAppComponent().getResourceProvider().getString(R.string.dashboard_message_yesterday);
          }
          if(days < 7){
              return days + " " + application.getAppComponent().getResourceProvider().getString(R.string.daysAgo);
          }
          if(days < 30){
              return application.getAppComponent().getResourceProvider().getString(R.string.weekAgo);
          }
        }catch(Exception e){
            return "";
        }
        return "";
    }

    /**
     * Only the time part is returned, taken from the fourth slash-separated field. With the
     * 24-hour setting equal to 1 this gives e.g. "14:05"; otherwise it gives "02:05" plus the
     * lower-cased fifth field, the day-period marker.
     */
    public static String getReminderTime(SearchlightApplication application, long time) {
        try {
            String time_str = null;
            SimpleDateFormat sdf = new SimpleDateFormat(
                    application.getConfigurationBundle().getDateFormatAsPerMilitary() == 1 ? "dd/MMM/yyyy/HH:mm" :
                            "dd/MMM/yyyy/hh:mm/a");
            String reminder_date = sdf.format(time);
            if (application.getConfigurationBundle().getDateFormatAsPerMilitary() == 1)
                time_str = reminder_date.split("/")[3];
            else
                time_str = reminder_date.split("/")[3] + " " + reminder_date.split("/")[4].toLowerCase();

            return time_str;
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * True when reminder_date is at most 5 minutes 59 seconds ahead of current_time, or at or
     * before it. hours < 1 confines a positive diff to under an hour, so minutes is then the whole
     * count: 4 min 59 s gives 4 (true), 5 min 59 s gives 5 (true), 6 min gives 6 (false). For a
     * negative diff every part is zero or below, so the result is true.
     */
    public static boolean getTimeDifference(long reminder_date , long current_time)
    {
       long diff = reminder_date -  current_time;
        long minutes = diff / (1000 * 60) % 60;
        long hours = diff / (1000 * 60 * 60);
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        int months = days / 30;
        return months < 1 && days < 1 && hours < 1 && minutes <= VIDEO_CALL_REMINDER_BEFORE_MINUTES;

    }

   }
