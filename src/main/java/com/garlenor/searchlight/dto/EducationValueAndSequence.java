/*
 * Holds one education option: a display value and a sequence number from JSON, plus an ID of its
 * own, and orders options by sequence number. It parcels all three fields in the order value,
 * sequenceNumber, ID, which the private Parcel constructor reads back. EducationLevelDto stores
 * these objects as map values.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EducationValueAndSequence implements Comparable<EducationValueAndSequence>,  Parcelable {


    @SerializedName("sequenceNumber")
    private int sequenceNumber;

    @SerializedName("value")
    private String value;
    private int ID;

    public int getID() {
        return ID;
    }

    /**
     * Boxes the int field, so it never returns null.
     */
    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public String getValue() {
        return value;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Shows the value and sequence number only; ID is left out.
     */
    @Override
    public String toString() {
        return "EducationValueAndSequence{" +
                "value='" + value + '\'' +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }

    /**
     * Writes in the same order the private constructor reads, so changing one side alone shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.value);
        dest.writeInt(this.sequenceNumber);
        dest.writeInt(this.ID);

    }

    public EducationValueAndSequence(Integer sequenceNumber, String value, int id) {
        this.sequenceNumber = sequenceNumber;
        this.value = value;
        this.ID = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sorts ascending by sequence number using subtraction. For example, 3 against 5 gives -2, so
     * the first sorts earlier, and equal numbers give 0.
     */
    @Override
    public int compareTo(EducationValueAndSequence primari) {
        int compareQuantity = primari.getSequenceNumber();
        return sequenceNumber - compareQuantity;
    }

    /**
     * Android finds this raw Creator by the field name CREATOR and uses it for each value that
     * readMap rebuilds in EducationLevelDto.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public EducationValueAndSequence createFromParcel(Parcel source) {
            return new EducationValueAndSequence(source);
        }

        @Override
        public EducationValueAndSequence[] newArray(int size) {
            return new EducationValueAndSequence[size];
        }
    };


    private EducationValueAndSequence(Parcel parcel) {
        this.value = parcel.readString();
        this.sequenceNumber = parcel.readInt();
        this.ID = parcel.readInt();
    }
}
