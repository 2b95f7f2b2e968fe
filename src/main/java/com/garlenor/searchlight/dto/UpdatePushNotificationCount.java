/*
 * Wraps a single int screen value so it can be passed between Android components as a Parcelable.
 * writeToParcel writes just that int, and the private Parcel constructor, reached only through
 * CREATOR, reads it back.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdatePushNotificationCount implements Parcelable {

    private int mScreen;

    public UpdatePushNotificationCount(int screen) {
        mScreen = screen;
    }

    private UpdatePushNotificationCount(Parcel in) {
        mScreen = in.readInt();
    }

    public int getScreen() {
        return mScreen;
    }

    public void setScreen(int s) {
        mScreen = s;
    }

    @Override
    public String toString() {
        return "UpdatePushNotificationCount{" +
                "mScreen='" + mScreen + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mScreen);
    }

    /**
     * This is a raw Creator type that Android finds by field name when unmarshalling. newArray
     * returns an array of nulls.
     */
    public static final Creator CREATOR = new Creator() {
        public UpdatePushNotificationCount createFromParcel(Parcel in) {
            return new UpdatePushNotificationCount(in);
        }

        public UpdatePushNotificationCount[] newArray(int size) {
            return new UpdatePushNotificationCount[size];
        }
    };
}
