/*
 * Holds a nullable Boolean saying whether a call is scheduled and moves it through an Android
 * Parcel as one byte, which keeps null separate from false.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ScheduleCallStatus implements Parcelable {

    @SerializedName("callScheduledStatus")
    private Boolean callScheduledStatus;

    @Nullable
    public Boolean getCallScheduledStatus() {
        return callScheduledStatus;
    }

    public void setCallScheduledStatus(@Nullable Boolean callScheduledStatus) {
        this.callScheduledStatus = callScheduledStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(this.callScheduledStatus == null ? (byte) 0 : this.callScheduledStatus ? (byte) 1 : (byte) 2);
    }

    public ScheduleCallStatus() {
    }

    ScheduleCallStatus(Parcel in) {
        byte tmpCallScheduledStatus = in.readByte();
        // Decodes the byte written by writeToParcel: 0 becomes null, 1 becomes true, and any other
        // value becomes false. For example, writing Boolean.FALSE gives byte 2, which fails both
        // tests and reads back as false.
        this.callScheduledStatus = tmpCallScheduledStatus == 0 ? null : tmpCallScheduledStatus == 1;
    }

    public static final Parcelable.Creator<ScheduleCallStatus> CREATOR = new Parcelable.Creator<ScheduleCallStatus>() {
        @Override
        public ScheduleCallStatus createFromParcel(Parcel source) {
            return new ScheduleCallStatus(source);
        }

        @Override
        public ScheduleCallStatus[] newArray(int size) {
            return new ScheduleCallStatus[size];
        }
    };
}
