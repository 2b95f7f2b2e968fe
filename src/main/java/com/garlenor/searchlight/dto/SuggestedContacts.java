/*
 * Carries a list of UserContact entries plus a size count. It can travel between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order, list first and then size. CREATOR is the entry point that Android uses
 * to rebuild an instance.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SuggestedContacts implements Parcelable{
    @SerializedName("userContactList")
    private List<UserContact> userContactList = null;
    @SerializedName("size")
    private Integer size;

    public Integer getSize() {
        return size;
    }

    public List<UserContact> getUserContactList() {
        return userContactList;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setUserContactList(List<UserContact> userContactList) {
        this.userContactList = userContactList;
    }

    public static final Creator<SuggestedContacts> CREATOR = new Creator<SuggestedContacts>() {
        @Override
        public SuggestedContacts createFromParcel(Parcel in) {
            return new SuggestedContacts(in);
        }

        @Override
        public SuggestedContacts[] newArray(int size) {
            return new SuggestedContacts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written as a typed list, so each UserContact writes itself. This must stay
        // before size, because the reading constructor reads the list first.
        dest.writeTypedList(userContactList);
        dest.writeInt(size);
    }

    /**
     * Public constructor for building an instance directly. The int is boxed into the Integer
     * field.
     */
    public SuggestedContacts(List<UserContact> userContactList, int size){
        this.userContactList = userContactList;
        this.size = size;
    }

    private SuggestedContacts(Parcel in) {
        // Rebuilds each element with UserContact.CREATOR, reading in the same order writeToParcel
        // used.
        this.userContactList = in.createTypedArrayList(UserContact.CREATOR);
        this.size = in.readInt();
    }
}
