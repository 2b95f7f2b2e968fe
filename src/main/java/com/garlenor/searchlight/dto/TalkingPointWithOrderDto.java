/*
 * Groups an array of TalkingPointDto under one order value. It can be sorted by that order and
 * sent through a Parcel. writeToParcel writes the array, then the order, and the Parcel
 * constructor reads them back in the same sequence.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class TalkingPointWithOrderDto implements  Comparable<TalkingPointWithOrderDto>, Parcelable {
    private TalkingPointDto []talkingPointList;
    private int order;

    public TalkingPointWithOrderDto() {
    }

    public int getOrder() {
        return order;
    }

    public TalkingPointDto[] getTalkingPointList() {
        return talkingPointList;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTalkingPointList(TalkingPointDto[] talkingPointList) {
        this.talkingPointList = talkingPointList;
    }

    public static final Parcelable.Creator<TalkingPointWithOrderDto> CREATOR = new Parcelable.Creator<TalkingPointWithOrderDto>() {
        @Override
        public TalkingPointWithOrderDto createFromParcel(Parcel in) {
            return new TalkingPointWithOrderDto(in);
        }

        @Override
        public TalkingPointWithOrderDto[] newArray(int size) {
            return new TalkingPointWithOrderDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each TalkingPointDto through its own writeToParcel, passing flags on. It must
        // come before the order int to match the reading constructor.
        dest.writeTypedArray(talkingPointList, flags);
        dest.writeInt(order);
    }

    protected TalkingPointWithOrderDto(Parcel in) {
        // Rebuilds the array through TalkingPointDto.CREATOR. The cast is needed because that
        // CREATOR is declared without a type argument, so createTypedArray yields Object[] here.
        this.talkingPointList = (TalkingPointDto[]) in.createTypedArray(TalkingPointDto.CREATOR);
        this.order = in.readInt();
    }

    @Override
    public int compareTo(TalkingPointWithOrderDto another) {
        int compareInt = another.getOrder();
        return this.order - compareInt;
    }
}
