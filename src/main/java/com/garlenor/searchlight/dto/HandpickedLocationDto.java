/*
 * Represents one entry in a list of handpicked locations. The entry is either a label row
 * (LABEL_TYPE) or a location row (LOCATION_TYPE) carrying a place result and a distance value.
 * compareTo orders entries by mIndex in descending order, so sorting a list puts higher indexes
 * first.
 */
package com.garlenor.searchlight.dto;

import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

public class HandpickedLocationDto implements Comparable{

    private String mHandpickedLocationLabel;

    /**
     * Values for mType, chosen at construction and changeable through setmType.
     */
    public static final int LABEL_TYPE = 0;
    public static final int LOCATION_TYPE = 1;

    private int mIndex;

    private int mType ;

    /**
     * Private, and used only by compareTo to read the other entry's index.
     */
    private int getmIndex() {
        return mIndex;
    }

    private PlacesAutoCompleteTextView.LocationResult mLocation;

    private String mLocationWithinValue;

    /**
     * Every new entry starts with distance "15" and index 1, so two unsorted new entries compare
     * as equal.
     */
    public HandpickedLocationDto(int type){
        mLocationWithinValue = "15";
        mIndex = 1;
        mType = type;
    }

    public String getmHandpickedLocationLabel() {
        return mHandpickedLocationLabel;
    }

    public PlacesAutoCompleteTextView.LocationResult getmLocation() {
        return mLocation;
    }

    public String getmLocatonWithinValue() {
        // Falls back to "15" if the setter was given null, so callers always get a non-null
        // string.
        return mLocationWithinValue == null ? "15" : mLocationWithinValue;
    }

    public int getmType() {
        return mType;
    }

    public void setmHandpickedLocationLabel(String mHandpickedLocationLabel) {
        this.mHandpickedLocationLabel = mHandpickedLocationLabel;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setmLocation(PlacesAutoCompleteTextView.LocationResult mLocation) {
        this.mLocation = mLocation;
    }

    public void setmLocatonWithinValue(String mLocatonWithinValue) {
        this.mLocationWithinValue = mLocatonWithinValue;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }



    @Override
    public int compareTo(Object another) {
        // Subtracts this index from the other's, which reverses natural order. Example: a with
        // index 3 and b with index 1 give 1 − 3 = −2, so a sorts before b. Passing anything other
        // than HandpickedLocationDto throws ClassCastException.
        return ((HandpickedLocationDto) another).getmIndex() - this.mIndex;
    }
}
