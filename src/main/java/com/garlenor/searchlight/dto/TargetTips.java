/*
 * Carries a map of tips with string keys and values. Gson fills it from the JSON field named tips,
 * and it is passed as a Parcel by writing the whole map.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TargetTips implements Parcelable {

    /**
     * The type codes are String constants, so compare them with equals rather than ==.
     */
    public static final String TYPE_EXCLAMATION = "1";
    public static final String TYPE_USER = "2";
    public static final String TYPE_CLOCK = "3";
    public static final String TYPE_ENVELOPE = "4";
    public static final String TYPE_EXCHANGE = "5";


    @SerializedName("tips")
    private HashMap<String, String> tipsMap;

    public HashMap<String, String> getTipsMap() {
        return tipsMap;
    }

    public void setTipsMap(HashMap<String, String> tipsMap) {
        this.tipsMap = tipsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(tipsMap);
    }

    public static final Creator<TargetTips> CREATOR = new Creator<TargetTips>() {
        @Override
        public TargetTips createFromParcel(Parcel in) {
            TargetTips mTips = new TargetTips();

            // readHashMap rebuilds the map written by writeMap, and a null map written by
            // writeToParcel comes back as null.
            mTips.tipsMap = in.readHashMap(HashMap.class.getClassLoader());

            return mTips;
        }

        @Override
        public TargetTips[] newArray(int size) {
            return new TargetTips[size];
        }
    };
}
