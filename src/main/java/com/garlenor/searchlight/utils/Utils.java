/*
 * Formats epoch-millisecond dates using patterns and a time zone taken from the application's
 * configuration bundle, and reads the events array from the bundled events.json asset into Event
 * objects with Gson. Both loaders go through loadJSONFromAsset, which returns the whole asset as a
 * UTF-8 string, or null when it cannot be read.
 */
package com.garlenor.searchlight.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.HeaderWithEvents;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Returns a pattern, not a date: the configured chat date format placed between a day-of-week
     * prefix and a four-digit year.
     */
    public static String getDateFormatEventsCalender(SearchlightApplication application) {
        return "E, " + application.getConfigurationBundle()
                .getDateFormatConfig().getChatDateFormat() + ", yyyy";
    }

    /**
     * This method is used to get the date in required pattern from milli seconds for events.
     */
    public static String getDateFormatForEvents(long date, SearchlightApplication application) {
        SimpleDateFormat simpleDateFormat;
        String dateFormat = application.getConfigurationBundle().getDateFormatConfig()
                .getChatDateFormat();
        // A military flag of 1 selects 24-hour time (HH:mm, for example 14:05); any other value
        // gives 12-hour time with an AM/PM marker (hh:mma, for example 02:05PM).
        if (application.getConfigurationBundle().getDateFormatAsPerMilitary()
                == 1) {
            simpleDateFormat = new SimpleDateFormat("E, " + dateFormat + ", HH:mm");
        } else {
            simpleDateFormat = new SimpleDateFormat("E, " + dateFormat + ", hh:mma");
        }
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(application.
                getConfigurationBundle().getUserTimeZoneId()));

        String parsedDate = "";
        // Zero or negative dates yield an empty string rather than a formatted epoch.
        if (date > 0) {
            parsedDate = simpleDateFormat.format(date);
        }
        return parsedDate;
    }

    /**
     * This method is used to get the date in required pattern from milli seconds.
     */
    public static String getDateInFormatOld(long date, SearchlightApplication application) {
        SimpleDateFormat simpleDateFormat;
        // Makes the same time choice as getDateFormatForEvents, but the date part is a fixed full
        // month name and day rather than the configured format.
        if (application.getConfigurationBundle().getDateFormatAsPerMilitary()
                == 1) {
            simpleDateFormat = new SimpleDateFormat("E, MMMM dd, HH:mm");
        } else {
            simpleDateFormat = new SimpleDateFormat("E, MMMM dd, hh:mma");
        }
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(application.getConfigurationBundle().getUserTimeZoneId()));
        String parsedDate = "";
        if (date > 0) {
            parsedDate = simpleDateFormat.format(date);
        }
        return parsedDate;
    }

    public static List<Event> loadEvents(Context context) {
        List<Event> feeds = new ArrayList<Event>();
        try {
            Gson gson = new GsonBuilder().create();
            JSONObject obj = new JSONObject(loadJSONFromAsset(context, "events.json"));
            JSONArray feedList = obj.getJSONArray("events");

            for (int i = 0; i < feedList.length(); i++) {
                // Each array element is read back as a JSON string and handed to Gson, so every
                // entry is parsed into an Event on its own.
                Event feed = gson.fromJson(feedList.getString(i), Event.class);
                feeds.add(feed);
            }
            return feeds;
        } catch (Exception exception) {
            return feeds;
        }
    }

    public static List <HeaderWithEvents> loadFeeds(Context context) {
        try {
            Gson gson = new GsonBuilder().create();
            JSONObject obj = new JSONObject(loadJSONFromAsset(context, "events.json"));
            JSONArray feedList = obj.getJSONArray("events");
            List<HeaderWithEvents> feeds = new ArrayList<HeaderWithEvents>();

            List <Event> events = new ArrayList<Event>();
            events.clear();
            for (int i = 0; i < feedList.length(); i++) {
                Event feed = gson.fromJson(feedList.getString(i), Event.class);
                events.add(feed);
            }

            return feeds;
        } catch (Exception parseException) {
            // On failure the exception is logged and null is returned, so callers must handle null
            // as well as a list.
            LogUtils.Companion.debug(TAG, "seedGames parseException " + parseException);
        }
        return null;
    }

    private static String loadJSONFromAsset(Context context, String path) {
        String json = null;
        InputStream is = null;

        try {
            AssetManager manager = context.getAssets();
            LogUtils.Companion.debug(TAG, "path " + path);
            is = manager.open(path);

            // The buffer is sized from available(), which estimates the bytes readable without
            // blocking, and the text is decoded as UTF-8 after each read that returns data.
            int size = is.available();

            byte[] buffer = new byte[size];

            while (is.read(buffer) > 0) {
                json = new String(buffer, "UTF-8");
            }
        } catch (IOException exception) {
            // Failures to open or read the asset are logged and give a null result.
            LogUtils.Companion.debug("", exception.toString());
            json = null;
        } finally {
            // The stream is closed whether or not reading succeeded; a failure to close is only
            // logged.
            if (is != null ) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.Companion.debug("", e.toString());
                }
            }
        }
        return json;
    }
}
