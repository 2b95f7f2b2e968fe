/*
 * Holds a company target: the shared detail fields from TargetDetailBase plus a rating, founded
 * year, type and industry, carried between Android components as a Parcel. writeToParcel lets the
 * base class write first and then appends the four company fields. CREATOR mirrors that: it builds
 * an empty instance, lets readFromParcel consume the base section, and then reads the same four
 * fields in the same order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;

public class TargetCompany extends TargetDetailBase {

    private float companyRating;
    private String companyFoundedYear;
    private String companyType;
    private String companyIndustry;

    public String getCompanyFoundedYear() {
        return companyFoundedYear;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public float getCompanyRating() {
        return companyRating;
    }

    public String getCompanyType() {
        return companyType;
    }

    public TargetCompany() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The company fields must follow the base section in exactly this order, because
        // createFromParcel reads them back by position.
        dest.writeFloat(companyRating);
        dest.writeString(companyFoundedYear);
        dest.writeString(companyType);
        dest.writeString(companyIndustry);
    }

    public static final Creator<TargetCompany> CREATOR = new Creator<TargetCompany>() {
        @Override
        public TargetCompany createFromParcel(Parcel in) {
            TargetCompany mTargetCompany = new TargetCompany();
            mTargetCompany.readFromParcel(in);

            mTargetCompany.companyRating = in.readFloat();
            mTargetCompany.companyFoundedYear = in.readString();
            mTargetCompany.companyType = in.readString();
            mTargetCompany.companyIndustry = in.readString();

            return mTargetCompany;
        }

        @Override
        public TargetCompany[] newArray(int size) {
            return new TargetCompany[size];
        }
    };
}
