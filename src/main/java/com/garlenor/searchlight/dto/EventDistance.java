/*
 * Offers fixed distance choices as strings ending in a space; getDefaultValueWithUnit returns
 * index 3, "25 ", while mDefaultDistance holds "25" without the space.
 */
package com.garlenor.searchlight.dto;

public class EventDistance {

    public static final String mDefaultDistance = "25";

    private static final String[] mDistance = {"5 ", "10 ", "15 ", "25 ", "50 ", "75 ", "100 ", "200 ", "300 "};

    public static String[] getDistanceArray() {
        return mDistance;
    }

    public static String getDefaultValueWithUnit() {
        return mDistance[3];
    }
}
