/*
 * Pairs a status value with a sequence number and serves as the value type of the status maps in
 * TargetDetailBase. Gson fills it from the value and sequenceNumber JSON fields, and in a Parcel
 * it is the string followed by the int. Instances sort by sequence number.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TargetValueAndSequence implements Comparable<TargetValueAndSequence>,
        Parcelable {

    @SerializedName("value")
    private String value;
    @SerializedName("sequenceNumber")
    private int sequenceNumber;

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public String getValue() {
        return value;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TargetValueAndSequence{" +
                "value='" + value + '\'' +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeInt(this.sequenceNumber);

    }

    /**
     * Reads in the order writeToParcel writes: the value, then the sequence number.
     */
    private TargetValueAndSequence(Parcel in) {

        this.value = in.readString();
        this.sequenceNumber = in.readInt();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public TargetValueAndSequence createFromParcel(Parcel source) {
            return new TargetValueAndSequence(source);

        }

        @Override
        public TargetValueAndSequence[] newArray(int size) {
            return new TargetValueAndSequence[size];
        }
    };

    @Override
    public int compareTo(TargetValueAndSequence item) {
        int compareQuantity = item.getSequenceNumber();
        return this.sequenceNumber - compareQuantity;
    }
}
