/*
 * Wraps an ArrayList of CategoryList entries and moves it through an Android Parcel. writeToParcel
 * writes it as a typed list, and the protected Parcel constructor reads it back with
 * CategoryList.CREATOR, so CategoryList must be Parcelable with a working CREATOR.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResourcesCategory implements Parcelable{

    private ArrayList<CategoryList> categoryList;

    public ResourcesCategory() {
    }

    public ArrayList<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a missing list stays null after the round trip.
        dest.writeTypedList(this.categoryList);
    }

    protected ResourcesCategory(Parcel in) {
        this.categoryList = in.createTypedArrayList(CategoryList.CREATOR);
    }

    public static final Parcelable.Creator<ResourcesCategory> CREATOR = new Parcelable.Creator<ResourcesCategory>() {
        @Override
        public ResourcesCategory createFromParcel(Parcel source) {
            return new ResourcesCategory(source);
        }

        @Override
        public ResourcesCategory[] newArray(int size) {
            return new ResourcesCategory[size];
        }
    };
}
