package com.garlenor.searchlight.dto;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances from the user's own location, which is the geocoded location of the user's job
 * profile kept in AutomatedMapsJobData.
 */
public class MyLocation {

    private static final double METERS_PER_MILE = 1609.344;

    /**
     * Distance in miles, rounded to one decimal, from the user's location to the given point; 0
     * while the user's location is not known yet.
     */
    public double getDistanceFromMyLocation(double latitude, double longitude) {
        LatLng myLatLng = AutomatedMapsJobData.getInstance().getUserLatLong();
        if (myLatLng == null) {
            return 0;
        }
        float[] results = new float[1];
        Location.distanceBetween(myLatLng.latitude, myLatLng.longitude, latitude, longitude, results);
        return Math.round(results[0] / METERS_PER_MILE * 10) / 10.0;
    }
}
