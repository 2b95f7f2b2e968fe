/*
 * Wraps a list of UserJob so that Gson can fill it from the userJobs key and Android can parcel it
 * as one object.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserJobs implements Parcelable {
    @SerializedName("userJobs")
    private List<UserJob> userJobs;

    public List<UserJob> getUserJobs() {
        return userJobs;
    }

    public List<UserJob> getUserJobs(List<UserJob> list) {
        return list;
    }

    public void setUserJobs(List<UserJob> userJobs) {
        this.userJobs = userJobs;
    }

    public UserJobs(List<UserJob> userJobs) {
        this.userJobs = userJobs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each element through UserJob.writeToParcel, and the private Parcel
        // constructor rebuilds them with UserJob.CREATOR. A null list is written as a marker and
        // comes back null.
        dest.writeTypedList(userJobs);
    }

    public static final Parcelable.Creator<UserJobs> CREATOR = new Parcelable.Creator<UserJobs>() {
        @Override
        public UserJobs createFromParcel(Parcel source) {
            return new UserJobs(source);
        }

        @Override
        public UserJobs[] newArray(int size) {
            return new UserJobs[size];
        }
    };

    private UserJobs(Parcel in) {
        this.userJobs = in.createTypedArrayList(UserJob.CREATOR);
    }
}
