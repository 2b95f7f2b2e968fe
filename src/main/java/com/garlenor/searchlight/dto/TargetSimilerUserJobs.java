/*
 * Wraps a UserJobs object with a starred flag; Gson maps both from JSON fields, and the pair is
 * passed between Android components as a Parcel. The Parcel form is the UserJobs parcelable
 * followed by one byte for the flag, and the private Parcel constructor reads them back in that
 * order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetSimilerUserJobs  implements Parcelable {

    @SerializedName("userJobs")
    private UserJobs userJobs;

    @SerializedName("starred")
    private Boolean starred;

    public Boolean getStarred() {
        return starred;
    }

    public UserJobs getUserJobs() {
        return userJobs;
    }

    /**
     * Removes userJob, matched by equals, from the list held by userJobs in place. If there is no
     * userJobs, no list, or no equal entry, it returns without changes. Otherwise the same list is
     * passed back to setUserJobs.
     */
    public void removeUserJob(UserJob userJob) {
        List<UserJob> oldUserData = null;
        if(this.userJobs != null && this.userJobs.getUserJobs() != null) {
            oldUserData = this.userJobs.getUserJobs();
        }

        if (oldUserData == null) {
            return;
        } else {
            if(!oldUserData.contains(userJob))
                return;
            oldUserData.remove(userJob);
            this.userJobs.setUserJobs(oldUserData);
        }

    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public void setUserJobs(UserJobs userJobs) {
        this.userJobs = userJobs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userJobs, flags);
        // The flag is stored as a byte, 1 for true and 0 for false, and is read back as true for
        // any nonzero byte.
        dest.writeByte((byte) (starred ? 1 : 0));
    }

    public TargetSimilerUserJobs(UserJobs userJobs, boolean starred) {
        this.userJobs = userJobs;
        this.starred = starred;
    }

    private TargetSimilerUserJobs(Parcel in) {
        this.userJobs = (UserJobs) in.readParcelable(UserJobs.class.getClassLoader());
        this.starred = in.readByte() != 0;
    }

    public static final Creator<TargetSimilerUserJobs> CREATOR = new Creator<TargetSimilerUserJobs>() {
        @Override
        public TargetSimilerUserJobs createFromParcel(Parcel in) {
            return new TargetSimilerUserJobs(in);
        }

        @Override
        public TargetSimilerUserJobs[] newArray(int size) {
            return new TargetSimilerUserJobs[size];
        }
    };

}
