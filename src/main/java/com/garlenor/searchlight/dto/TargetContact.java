/*
 * Holds a contact target: the shared detail fields plus a company rating, the mails sent to the
 * contact, and the photo details exposed through IPhotoSourceProvider. It travels as a Parcel.
 * writeToParcel writes the base section and then its own fields, and CREATOR reads the base
 * through readFromParcel before reading the rest in the same order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;

import com.garlenor.searchlight.utils.ArrayUtils;
import com.garlenor.searchlight.utils.IPhotoSourceProvider;

public class TargetContact extends TargetDetailBase implements IPhotoSourceProvider {

    private float companyRating;
    private Mail.List sentMessages;
    private int photoSource;
    private String photo;
    private String photoUrl;

    public float getCompanyRating() {
        return companyRating;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public int getPhotoSource() {
        return photoSource;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public Mail.List getSentMessages() {
        return sentMessages;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public TargetContact() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(companyRating);
        // A count comes before the mail array. With no sentMessages the count is 0 and a null
        // array is written, so the reader always finds both entries.
        dest.writeInt(sentMessages != null ? sentMessages.getSize() : 0);
        dest.writeParcelableArray(sentMessages != null ? sentMessages.getMails() : null, flags);
        dest.writeInt(photoSource);
        dest.writeString(photo);
        dest.writeString(photoUrl);
    }

    public static final Creator<TargetContact> CREATOR = new Creator<TargetContact>() {
        @Override
        public TargetContact createFromParcel(Parcel in) {
            TargetContact mTargetContact = new TargetContact();
            mTargetContact.readFromParcel(in);
            mTargetContact.companyRating = in.readFloat();
            Mail mMail = new Mail();
            int arraySize = in.readInt();
            // The mail list is an inner class, so a throwaway Mail instance is needed to construct
            // it. It is built from the count and the array even when the array was written as
            // null.
            mTargetContact.sentMessages = mMail.new List(arraySize, ArrayUtils.readParcelableArray(in, Mail[].class));
            mTargetContact.photoSource = in.readInt();
            mTargetContact.photo = in.readString();
            mTargetContact.photoUrl = in.readString();
            return mTargetContact;
        }

        @Override
        public TargetContact[] newArray(int size) {
            return new TargetContact[size];
        }
    };

}
