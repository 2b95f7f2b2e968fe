/*
 * Process-wide singleton that holds the current automated job list and the user's preferred
 * location as a map coordinate. getCurrentUserPreferenceLatLong starts a background geocoding
 * lookup only while no coordinate is stored. The worker thread then writes the result through
 * calculateLatLong. getUserLatLong returns null until that lookup finishes, and also when it
 * fails. setCurrentLatLongNull clears both values, so the next request geocodes again.
 */
package com.garlenor.searchlight.dto;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.garlenor.searchlight.utils.LogUtils;

import java.util.List;
import java.util.Locale;

public class AutomatedMapsJobData {
    private static AutomatedMapsJobData  single_instance;
    private AutomatedJobList mUserJobList;
    /**
     * Volatile so that a coordinate written by the worker thread is seen by threads reading it
     * through getUserLatLong.
     */
    private volatile LatLng mUserLatLong;

    //private constructor restricted to this class itself
    private AutomatedMapsJobData()
    {
    }

    //static method to create instance of Singleton class
    public static AutomatedMapsJobData getInstance()
    {
        if (single_instance == null)
            single_instance = new AutomatedMapsJobData();

        return single_instance;
    }

    /**
     * Runs the geocoding off the calling thread because Geocoder lookups block; this method
     * returns before any result exists.
     */
    private void getUserPreferenceLatLong(String addressString, Context context){
        new Thread() {
            public void run() {
                mUserLatLong = calculateLatLong(addressString,context);
            }
        }.start();
    }

    /**
     * Also callable directly, in which case the lookup runs on the caller's thread and its result
     * is both returned and stored.
     */
    public LatLng calculateLatLong(String addressString, Context context){
        LatLng lngLat = null;
        Geocoder coder = new Geocoder(context, Locale.getDefault());
        List<Address> address;
        try {
            // Asks for up to three matches, but only the first is used.
            address = coder.getFromLocationName(addressString, 3);
            // An empty result list throws here; the catch below logs it and leaves the coordinate
            // null.
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            lngLat = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            LogUtils.Companion.debug("",e.toString());
        }
        // Stored even when null, so a failed lookup overwrites any earlier coordinate.
        mUserLatLong = lngLat;
        return lngLat;
    }

    public void getCurrentUserPreferenceLatLong(String addressString, Context context) {
        if(mUserLatLong==null){
            getUserPreferenceLatLong(addressString,context);
        }
    }

    public AutomatedJobList getUserJobList() {
        return mUserJobList;
    }

    public LatLng getUserLatLong() {
        return mUserLatLong;
    }

    public void setUserJobList(AutomatedJobList mUserJobList) {
        this.mUserJobList = mUserJobList;
    }

    /**
     * Clears both the coordinate and the job list, so the next getCurrentUserPreferenceLatLong
     * call starts a new lookup.
     */
    public void setCurrentLatLongNull() {
        mUserLatLong = null;
        mUserJobList = null;

    }
}
