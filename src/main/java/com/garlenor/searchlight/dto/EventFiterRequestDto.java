/*
 * Carries the user's event search criteria, both as a Gson request body and as a Parcelable passed
 * between Android components. writeToParcel and the Parcel constructor must handle the same eight
 * values in the same order, because Parcel data holds no field names. The constructor that takes
 * six strings builds a filter without a keyword. The mDefaultFilter flag travels only through the
 * Parcel and has no @SerializedName.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventFiterRequestDto implements Parcelable {

    /**
     * Empty constructor: every String starts null and mDefaultFilter starts false until a setter
     * runs.
     */
    public EventFiterRequestDto() {
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public String getmDaysWithin() {
        return mDaysWithin;
    }

    public String getmEndDateLong() {
        return mEndDateLong;
    }

    public String getmEventType() {
        return mEventType;
    }

    public String getmLocation() {
        return mLocation;
    }

    public String getmStartDateLong() {
        return mStartDateLong;
    }

    public boolean ismDefaultFilter() {
        return mDefaultFilter;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    /**
     * The keyword is set only through this setter or the Parcel constructor. The six-argument
     * constructor leaves it null.
     */
    public void setMkeywordSearchTxt(String mkeywordSearchTxt) {
        this.mkeywordSearchTxt = mkeywordSearchTxt;
    }

    public void setmDaysWithin(String mDaysWithin) {
        this.mDaysWithin = mDaysWithin;
    }

    public void setmDefaultFilter(boolean mDefaultFilter) {
        this.mDefaultFilter = mDefaultFilter;
    }

    public void setmEndDateLong(String mEndDateLong) {
        this.mEndDateLong = mEndDateLong;
    }

    public void setmEventType(String mEventType) {
        this.mEventType = mEventType;
    }

    public void setmLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public void setmStartDateLong(String mStartDateLong) {
        this.mStartDateLong = mStartDateLong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (location, type, days, start, end, keyword, category, flag) is the
        // contract with the Parcel constructor below. Reordering one side without the other
        // silently swaps values between fields.
        dest.writeString(mLocation);
        dest.writeString(mEventType);
        dest.writeString(mDaysWithin);
        dest.writeString(mStartDateLong);
        dest.writeString(mEndDateLong);
        dest.writeString(mkeywordSearchTxt);
        dest.writeString(eventCategory);
        // Parcel has no boolean writer used here, so the flag is stored as a byte: 1 for true, 0
        // for false.
        dest.writeByte((byte) (mDefaultFilter ? 1 : 0));
    }



    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel. It is
     * declared as a raw Creator, so the element type is not checked at compile time.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public EventFiterRequestDto createFromParcel(Parcel source) {
            return new EventFiterRequestDto(source);
        }

        @Override
        public EventFiterRequestDto[] newArray(int size) {
            return new EventFiterRequestDto[size];
        }
    };

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Any nonzero byte is read
     * back as true.
     */
    public EventFiterRequestDto(Parcel source){
        mLocation = source.readString();
        mEventType = source.readString();
        mDaysWithin = source.readString();
        mStartDateLong = source.readString();
        mEndDateLong = source.readString();
        mkeywordSearchTxt = source.readString();
        eventCategory = source.readString();
        mDefaultFilter = source.readByte() != 0;
    }

    /**
     * Leaves mkeywordSearchTxt null and mDefaultFilter false.
     */
    public EventFiterRequestDto(String mLocation, String mEventType, String mDaysWithin, String mStartDateLong, String mEndDateLong, String eventCategory) {
        this.mLocation = mLocation;
        this.mEventType = mEventType;
        this.mDaysWithin = mDaysWithin;
        this.mStartDateLong = mStartDateLong;
        this.mEndDateLong = mEndDateLong;
        this.eventCategory = eventCategory;
    }

    @SerializedName("locationText")
    private String mLocation;

    @SerializedName("eventType")
    private String mEventType;

    /**
     * Although named for days, this value is sent under the JSON key "radius". The annotation, not
     * the field name, decides the wire name.
     */
    @SerializedName("radius")
    private String mDaysWithin;

    /**
     * The start and end bounds are sent as strings under the keys "fromDateEpoch" and
     * "toDateEpoch".
     */
    @SerializedName("fromDateEpoch")
    private String mStartDateLong;

    @SerializedName("toDateEpoch")
    private String mEndDateLong;

    @SerializedName("keywordSearchTxt")
    private String mkeywordSearchTxt;

    @SerializedName("eventCategory")
    private String eventCategory;

    private boolean mDefaultFilter = false;
}
