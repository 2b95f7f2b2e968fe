/*
 * Wraps a map from string keys to TalkingPointWithOrderDto groups, so the whole set can be passed
 * through a Parcel in one call. Reading and writing go through the generic map methods of Parcel,
 * and each value is packed as a Parcelable.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class TalkingPointsDto implements Parcelable{
    private HashMap<String, TalkingPointWithOrderDto> talkingPointsNew;

    public TalkingPointsDto() {
    }

    public HashMap<String, TalkingPointWithOrderDto>  getTalkingPointsNew() {
        return talkingPointsNew;
    }

    public void setTalkingPointsNew(HashMap<String, TalkingPointWithOrderDto> talkingPointsNew) {
        this.talkingPointsNew = talkingPointsNew;
    }

    public static final Creator<TalkingPointsDto> CREATOR = new Creator<TalkingPointsDto>() {
        @Override
        public TalkingPointsDto createFromParcel(Parcel in) {
            return new TalkingPointsDto(in);
        }

        @Override
        public TalkingPointsDto[] newArray(int size) {
            return new TalkingPointsDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeMap writes each key and value as a generic Parcel value, so each
        // TalkingPointWithOrderDto is written with its own writeToParcel.
        dest.writeMap(talkingPointsNew);
    }

    @SuppressWarnings("unchecked")
    public TalkingPointsDto(Parcel in) {
        // Passes the class loader of TalkingPointWithOrderDto so the Parcelable values can be
        // found when they are rebuilt. The returned map is untyped, which is why the unchecked
        // warning is suppressed.
        this.talkingPointsNew = in.readHashMap(TalkingPointWithOrderDto.class.getClassLoader());
    }
}
