/*
 * Holds a scheduling result read from JSON: a participant phone number, a Coach, a MeetingTio
 * request and a ScheduleCallStatus, any of which may be null. It also moves through an Android
 * Parcel. writeToParcel writes the string and then the three nested Parcelables, and the protected
 * Parcel constructor, which CREATOR calls, reads them in that same order. Adding a field means
 * changing both methods together.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SchduleCallResponse implements Parcelable {

    @SerializedName("participantPhoneNumber")
    private String participantPhoneNumber;
    @SerializedName("coach")
    private Coach coach;
    @SerializedName("schedulingRequest")
    private MeetingTio schedulingRequest;
    @SerializedName("scheduleCallStatus")
    private ScheduleCallStatus scheduleCallStatus;

    @Nullable
    public Coach getCoachDto() {
        return coach;
    }

    @Nullable
    public String getParticipantPhoneNumber() {
        return participantPhoneNumber;
    }

    @Nullable
    public ScheduleCallStatus getScheduleCallStatus() {
        return scheduleCallStatus;
    }

    @Nullable
    public MeetingTio getSchedulingRequest() {
        return schedulingRequest;
    }

    public void setCoachDto(@Nullable Coach coach) {
        this.coach = coach;
    }

    public void setParticipantPhoneNumber(@Nullable String participantPhoneNumber) {
        this.participantPhoneNumber = participantPhoneNumber;
    }

    public void setScheduleCallStatus(@Nullable ScheduleCallStatus scheduleCallStatus) {
        this.scheduleCallStatus = scheduleCallStatus;
    }

    public void setSchedulingRequest(@Nullable MeetingTio schedulingRequest) {
        this.schedulingRequest = schedulingRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.participantPhoneNumber);
        // writeParcelable records each nested object's class name before its data so the reader
        // can rebuild it, and writes a null marker when the field is null.
        dest.writeParcelable(this.coach, flags);
        dest.writeParcelable(this.schedulingRequest, flags);
        dest.writeParcelable(this.scheduleCallStatus, flags);
    }

    public SchduleCallResponse() {
    }

    protected SchduleCallResponse(@NonNull Parcel in) {
        this.participantPhoneNumber = in.readString();
        // Each read passes the nested class's own class loader, which readParcelable uses to find
        // that class's CREATOR from the recorded name.
        this.coach = in.readParcelable(Coach.class.getClassLoader());
        this.schedulingRequest = in.readParcelable(MeetingTio.class.getClassLoader());
        this.scheduleCallStatus = in.readParcelable(ScheduleCallStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<SchduleCallResponse> CREATOR = new Parcelable.Creator<SchduleCallResponse>() {
        @Override
        public SchduleCallResponse createFromParcel(Parcel source) {
            return new SchduleCallResponse(source);
        }

        @Override
        public SchduleCallResponse[] newArray(int size) {
            return new SchduleCallResponse[size];
        }
    };
}
