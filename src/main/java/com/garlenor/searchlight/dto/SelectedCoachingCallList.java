/*
 * Describes one selected coaching call with a title, a pill name, a CMS call id and a master id,
 * filled from JSON through Gson names and moved through an Android Parcel. writeToParcel writes
 * title, pill name, call id and master id in that order, and the package-private Parcel
 * constructor reads them back in the same order; CREATOR only calls that constructor. The two
 * strings may be null, which writeString and readString carry through, while the int ids are zero
 * when missing from JSON.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SelectedCoachingCallList implements Parcelable {

    @SerializedName("coachingCallTitle")
    private String coachingCallTitle;
    @SerializedName("pillName")
    private String pillName;
    @SerializedName("cmsCallID")
    private int cmsCallID;
    @SerializedName("masterId")
    private int masterId;

    public int getCmsCallID() {
        return cmsCallID;
    }

    @Nullable
    public String getCoachingCallTitle() {
        return coachingCallTitle;
    }

    public int getMasterId() {
        return masterId;
    }

    @Nullable
    public String getPillName() {
        return pillName;
    }

    public void setCmsCallID(int cmsCallID) {
        this.cmsCallID = cmsCallID;
    }

    public void setCoachingCallTitle(@Nullable String coachingCallTitle) {
        this.coachingCallTitle = coachingCallTitle;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setPillName(@Nullable String pillName) {
        this.pillName = pillName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Keep this order matched to the Parcel constructor. Swapping the two strings or the two
        // ints would raise no error but would exchange their values.
        dest.writeString(this.coachingCallTitle);
        dest.writeString(this.pillName);
        dest.writeInt(this.cmsCallID);
        dest.writeInt(this.masterId);
    }

    public SelectedCoachingCallList() {
    }

    SelectedCoachingCallList(Parcel in) {
        this.coachingCallTitle = in.readString();
        this.pillName = in.readString();
        this.cmsCallID = in.readInt();
        this.masterId = in.readInt();
    }

    public static final Parcelable.Creator<SelectedCoachingCallList> CREATOR = new Parcelable.Creator<SelectedCoachingCallList>() {
        @Override
        public SelectedCoachingCallList createFromParcel(Parcel source) {
            return new SelectedCoachingCallList(source);
        }

        @Override
        public SelectedCoachingCallList[] newArray(int size) {
            return new SelectedCoachingCallList[size];
        }
    };
}
