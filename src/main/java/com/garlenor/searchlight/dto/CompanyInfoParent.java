package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs a company's details with whether the user has starred it. It is parcelable, and the
 * Boolean flag is packed into one byte so that null survives the round trip.
 */
public class CompanyInfoParent implements Parcelable {

    @SerializedName("starred")
    private Boolean starred;
    @SerializedName("companyObject")
    private CompanyObject companyObject;


    public CompanyObject getCompanyObject() {
        return companyObject;
    }



    public Boolean getStarred() {
        return starred;
    }

    public void setCompanyObject(CompanyObject companyObject) {
        this.companyObject = companyObject;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Tri-state encoding: null becomes 0, true becomes 1 and false becomes 2, so all three
        // values can be told apart when read back.
        dest.writeByte((byte) (this.starred == null ? 0 : this.starred ? 1 : 2));
        // The nested object is written with its own writeToParcel, and the caller's flags are
        // passed on to it.
        dest.writeParcelable(this.companyObject, flags);
    }

    public CompanyInfoParent() {
    }

    protected CompanyInfoParent(Parcel in) {
        byte tmpStarred = in.readByte();
        // Decodes the byte from writeToParcel: 0 gives null, 1 gives true, and any other value
        // gives false; for example, false is written as 2, and 2 == 1 fails, so it reads back as
        // false.
        this.starred = tmpStarred == 0 ? null : tmpStarred == 1;
        // Uses CompanyObject's class loader so Android can find that class when rebuilding the
        // nested object.
        this.companyObject = in.readParcelable(CompanyObject.class.getClassLoader());
    }

    public static final Parcelable.Creator<CompanyInfoParent> CREATOR = new Parcelable.Creator<CompanyInfoParent>() {
        @Override
        public CompanyInfoParent createFromParcel(Parcel source) {
            return new CompanyInfoParent(source);
        }

        @Override
        public CompanyInfoParent[] newArray(int size) {
            return new CompanyInfoParent[size];
        }
    };
}
