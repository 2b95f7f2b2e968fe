/*
 * Wraps a SuggestedContacts object with a starred flag; Gson maps both from JSON. In a Parcel it
 * is the SuggestedContacts parcelable followed by one flag byte. TargetDetailBase embeds it with
 * writeParcelable, so both sides depend on this layout staying in step.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TargetSuggestedContact implements Parcelable {

    @SerializedName("suggestedContacts")
    private SuggestedContacts suggestedContacts;

    @SerializedName("starred")
    private Boolean starred;

    public Boolean getStarred() {
        return starred;
    }

    public SuggestedContacts getSuggestedContacts() {
        return suggestedContacts;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public void setSuggestedContacts(SuggestedContacts suggestedContacts) {
        this.suggestedContacts = suggestedContacts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.suggestedContacts, flags);
        // The flag becomes one byte, 1 or 0. The private constructor reads the parcelable first
        // and then the byte, treating any nonzero byte as true.
        dest.writeByte((byte) (starred ? 1 : 0));
    }

    public TargetSuggestedContact(SuggestedContacts suggestedContacts, boolean starred) {
        this.suggestedContacts = suggestedContacts;
        this.starred = starred;

    }

    private TargetSuggestedContact(Parcel in) {
        // The SuggestedContacts class loader is passed so the nested parcelable can be recreated.
        this.suggestedContacts = in.readParcelable(SuggestedContacts.class.getClassLoader());
        this.starred = in.readByte() != 0;
    }

    public static final Creator<TargetSuggestedContact> CREATOR = new Creator<TargetSuggestedContact>() {
        @Override
        public TargetSuggestedContact createFromParcel(Parcel source) {
            return new TargetSuggestedContact(source);
        }

        @Override
        public TargetSuggestedContact[] newArray(int size) {
            return new TargetSuggestedContact[size];
        }
    };
}
