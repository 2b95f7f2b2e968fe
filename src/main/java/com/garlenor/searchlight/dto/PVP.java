/*
 * Wraps one text value and moves it through an Android Parcel as a single string. createFromParcel
 * builds an empty instance and sets the string, so null content comes back as null after the round
 * trip.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class PVP implements Parcelable {
    private String pvpContent;

    public String getPvpContent() {
        return pvpContent;
    }

    public void setPvpContent(String pvpContent) {
        this.pvpContent = pvpContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pvpContent);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PVP createFromParcel(Parcel in) {
            PVP note = new PVP();
            note.setPvpContent(in.readString());
            return note;
        }
        public PVP[] newArray(int size) {
            return new PVP[size];
        }
    };
}
