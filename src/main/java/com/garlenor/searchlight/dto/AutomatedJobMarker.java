/*
 * Groups the UserJob entries that share one map coordinate; the coordinate is fixed at
 * construction and the job list grows through addUserJobs.
 */
package com.garlenor.searchlight.dto;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class AutomatedJobMarker {
    private ArrayList<UserJob> mUserJobs;
    private LatLng mLatLong;

    public AutomatedJobMarker(LatLng mLatLong) {
        this.mLatLong = mLatLong;
        mUserJobs = new ArrayList<>();
    }

    public void addUserJobs(UserJob mUserJob){
        mUserJobs.add(mUserJob);
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this marker.
     */
    public ArrayList<UserJob> getUserJobs() {
        return mUserJobs;
    }

    public LatLng getmLatLong() {
        return mLatLong;
    }
}
