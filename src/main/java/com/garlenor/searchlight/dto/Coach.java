package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlenor.searchlight.utils.IPhotoProvider;

/**
 * The user's career coach. photo holds Base64 image data, which PhotoUtils decodes. Read from the
 * coach details reply and from the "coach"/"coachDto" keys of the call replies, and passed between
 * components as a Parcelable.
 */
public class Coach implements IPhotoProvider, Parcelable {

    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("photo")
    private String photo;

    /**
     * Used by Gson; leaves every field null.
     */
    public Coach() {
    }

    public Coach(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.photo);
    }

    protected Coach(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.photo = in.readString();
    }

    public static final Parcelable.Creator<Coach> CREATOR = new Parcelable.Creator<Coach>() {
        @Override
        public Coach createFromParcel(Parcel source) {
            return new Coach(source);
        }

        @Override
        public Coach[] newArray(int size) {
            return new Coach[size];
        }
    };
}
