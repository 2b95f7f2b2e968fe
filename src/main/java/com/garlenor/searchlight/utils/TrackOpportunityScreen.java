/*
 * Keeps two process-wide boolean flags in one lazily created shared instance: an opportunity-tab
 * tracking status and a dashboard-update flag, both false until set.
 */
package com.garlenor.searchlight.utils;

public class TrackOpportunityScreen {

    private static TrackOpportunityScreen mInstance = null;
    private boolean mTrack;
    private boolean mUpdateDashBoard;


    private TrackOpportunityScreen() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TrackOpportunityScreen getInstance() {
        if (mInstance == null) {
            mInstance = new TrackOpportunityScreen();
        }
        return mInstance;
    }

    public boolean getOpportuntyTabTrackStatus() {
        return mTrack;
    }

    public boolean ismUpdateDashBoard() {
        return mUpdateDashBoard;
    }

    public void saveOpprtunityPreferences(boolean status) {
        mTrack = status;
    }

    public void setmUpdateDashBoard(boolean mUpdateDashBoard) {
        this.mUpdateDashBoard = mUpdateDashBoard;
    }
}
