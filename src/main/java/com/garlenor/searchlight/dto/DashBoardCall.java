/*
 * Holds one coaching-call card for the dashboard. Gson fills the annotated fields from JSON, the
 * inherited order gives the card its place among other cards, and the class can travel between
 * Android components as a Parcel. writeToParcel and the Parcel constructor move the same twelve
 * values in the same order, and CREATOR is the hook Android uses to rebuild an instance from that
 * stream. buildDedicatedCoachName derives a display name from the attached Coach, while
 * mDedicatedCoachName is a separate stored value set through its own setter.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlenor.searchlight.utils.StringUtils;

public class DashBoardCall extends DashBoardBaseObject implements DashBoardSequence, Parcelable {

    @SerializedName("userCoachMeetingId")
    private Integer userCoachMeetingId;
    @SerializedName("scheduledDateTime")
    private long scheduledDateTime;
    @SerializedName("scheduleDate")
    private long scheduleDate;
    @SerializedName("coachingCallName")
    private String coachingCallName;
    @SerializedName("coachName")
    private String coachName;
    /**
     * Starts false, and isFull starts true. Because the class has a no-argument constructor, Gson
     * runs these initializers, so the defaults stand when the JSON lacks the key.
     */
    @SerializedName("isCallNotAvaliable")
    private boolean isCallNotAvaliable = false;
    /**
     * Has no getter or setter here; it is set only by Gson or by the Parcel constructor.
     */
    @SerializedName("isFull")
    private boolean isFull = true;
    @SerializedName("maxCallsReached")
    private boolean maxCallsReached;
    @SerializedName("locationPreference")
    private int locationPreference;
    @SerializedName("roomName")
    private String roomName;
    private String mDedicatedCoachName;

    private Coach coachDto;

    public DashBoardCall() {
    }

    /**
     * Joins the coach's first and last name with one space. A missing coach or an empty part (as
     * judged by StringUtils.isNullOrEmpty) becomes an empty string. For a coach with first name
     * "Ana" and no last name the result is "Ana " with a trailing space, and with no coach it is a
     * single space. The result is not stored in mDedicatedCoachName.
     */
    public String buildDedicatedCoachName() {

        return (getCoachDto() != null && !StringUtils.isNullOrEmpty(getCoachDto().getFirstName()) ? getCoachDto().getFirstName() : "") + " " + (getCoachDto() != null && !StringUtils.isNullOrEmpty(getCoachDto().getLastName()) ? getCoachDto().getLastName() : "");
    }

    public boolean getCallNotAvaliable() {
        return isCallNotAvaliable;
    }

    public Coach getCoachDto() {
        return coachDto;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachingCallName() {
        return coachingCallName;
    }

    public String getDedicatedCoachName() {
        return mDedicatedCoachName;
    }

    public int getLocationPreference() {
        return locationPreference;
    }

    /**
     * getOrder and getSequenceNo both return the inherited order, so DashBoardComparator and
     * DashBoardSequence callers see the same value.
     */
    public float getOrder() {
        return order;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getScheduleDate() {
        return scheduleDate;
    }

    public long getScheduledDateTime() {
        return scheduledDateTime;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public Integer getUserCoachMeetingId() {
        return userCoachMeetingId;
    }

    public boolean isMaxCallsReached() {
        return maxCallsReached;
    }

    public boolean isProgress() {
        return isProgress;
    }

    public void setCallNotAvaliable(Boolean callNotAvaliable) {
        isCallNotAvaliable = callNotAvaliable;
    }

    public void setCoachDto(Coach coachDto) {
        this.coachDto = coachDto;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachingCallName(String coachingCallName) {
        this.coachingCallName = coachingCallName;
    }

    public void setDedicatedCoachName(String mDedicatedCoachName) {
        this.mDedicatedCoachName = mDedicatedCoachName;
    }

    public void setLocationPreference(int locationPreference) {
        this.locationPreference = locationPreference;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setProgress(boolean progress) {
        isProgress = progress;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setScheduleDate(long scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduledDateTime(long scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public void setUserCoachMeetingId(Integer userCoachMeetingId) {
        this.userCoachMeetingId = userCoachMeetingId;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a line on one side without the other shifts every later value.
     * Booleans go as single bytes, 1 for true and 0 for false. The stream carries only these
     * twelve values; the inherited order and progress flag are not among them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.scheduleDate);
        dest.writeInt(this.userCoachMeetingId);
        dest.writeLong(this.scheduledDateTime);
        dest.writeString(this.coachingCallName);
        dest.writeString(this.coachName);
        dest.writeByte((byte) (this.isCallNotAvaliable ? 1 : 0));
        dest.writeByte((byte) (this.isFull ? 1 : 0));
        dest.writeByte((byte) (this.maxCallsReached ? 1 : 0));
        dest.writeInt(this.locationPreference);
        dest.writeString(this.roomName);
        dest.writeString(this.mDedicatedCoachName);
        dest.writeParcelable(this.coachDto, flags);
    }

    /**
     * Reads in exactly the write order, and any nonzero byte counts as true. The Coach is rebuilt
     * with Coach's own class loader so that Android can find its CREATOR.
     */
    public DashBoardCall(Parcel in) {
        this.scheduleDate = in.readLong();
        this.userCoachMeetingId = in.readInt();
        this.scheduledDateTime = in.readLong();
        this.coachingCallName = in.readString();
        this.coachName = in.readString();
        this.isCallNotAvaliable = in.readByte() != 0;
        this.isFull = in.readByte() != 0;
        this.maxCallsReached = in.readByte() != 0;
        this.locationPreference = in.readInt();
        this.roomName = in.readString();
        this.mDedicatedCoachName = in.readString();
        this.coachDto = in.readParcelable(Coach.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild single instances and arrays when
     * unparceling.
     */
    public static final Parcelable.Creator<DashBoardCall> CREATOR = new Parcelable.Creator<DashBoardCall>() {
        @Override
        public DashBoardCall createFromParcel(Parcel source) {
            return new DashBoardCall(source);
        }

        @Override
        public DashBoardCall[] newArray(int size) {
            return new DashBoardCall[size];
        }
    };
}
