/*
 * Holds one talking point: a title, its text and a numeric order. It can be sent through a Parcel,
 * and it sorts by order. writeToParcel and the Parcel constructor handle title, point and order in
 * that exact sequence.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class TalkingPointDto implements Parcelable, Comparable<TalkingPointDto> {
    private String title, point;
    private int order;

    public int getOrder() {
        return order;
    }

    public String getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor, or the strings and the int would
        // be read into the wrong fields.
        dest.writeString(title);
        dest.writeString(point);
        dest.writeInt(order);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public TalkingPointDto createFromParcel(Parcel in) {
            return new TalkingPointDto(in);
        }

        @Override
        public TalkingPointDto[] newArray(int size) {
            return new TalkingPointDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public TalkingPointDto() {
    }

    public TalkingPointDto(Parcel in){
        this.title = in.readString();
        this.point = in.readString();
        this.order = in.readInt();
    }

    /**
     * Sorts ascending by order. With order 2 against 5 it returns 2 - 5 = -3, so the 2 comes
     * first. Equal orders return 0, so their relative place is left to the sort.
     */
    @Override
    public int compareTo(TalkingPointDto another) {
        int compareInt = another.getOrder();
        return this.order - compareInt;
    }
}
