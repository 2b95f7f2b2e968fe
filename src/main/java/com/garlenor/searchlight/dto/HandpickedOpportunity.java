/*
 * Models one opportunity shown in a list: an event, job, contact or company, told apart by
 * opportunityMasterId. It holds descriptive and contact fields, a canvassed flag, a view type and
 * an attached Feedback. It is Parcelable: writeToParcel and CREATOR must handle the same 18 values
 * in the same order. viewType and mFeedback are not parceled, so an unparceled copy has viewType 0
 * and a fresh empty Feedback. Equality and hashing use only opportunityId, so sets and list
 * lookups treat two objects with the same id as the same item.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class HandpickedOpportunity implements Parcelable {

    public int getViewType() {
        return viewType;
    }

    /**
     * Defaults to 0 and is not written to the Parcel, so it resets to 0 after a round trip.
     */
    private int viewType = 0;
    private String opportunityType;

    private int opportunityId;

    private int opportunityMasterId;

    private String opportunityName;

    private String country;

    private String city;
    private String state;
    private String description;
    private String eventDate;

    private String title;

    private String company;

    private String email;

    private String phoneNumber;

    private String location;

    private String url;

    /**
     * No setter exists, so this flag is filled only when an object is read back from a Parcel.
     * Otherwise it stays false.
     */
    private boolean canvassed;

    private String addresstoshow;

    private String address;

    /**
     * Each instance gets its own Feedback. It is not parceled, so any feedback entered is lost
     * when the object crosses a Parcel.
     */
    private Feedback mFeedback = new Feedback();

    public String getOpportunityType() {
        return opportunityType;
    }

    public int getOpportunityId() {
        return opportunityId;
    }

    public int getOpportunityMasterId() {
        return opportunityMasterId;
    }

    public String getOpportunityName() {
        return opportunityName;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Feedback getmFeedback() {
        return mFeedback;
    }

    public void setmFeedback(Feedback mFeedback) {
        this.mFeedback = mFeedback;
    }

    public void setOpportunityType(String opportunityType) {
        this.opportunityType = opportunityType;
    }

    public void setOpportunityId(int opportunityId) {
        this.opportunityId = opportunityId;
    }

    public void setOpportunityMasterId(int opportunityMasterId) {
        this.opportunityMasterId = opportunityMasterId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * True only when opportunityMasterId is 4. With isJob (1), isContact (2) and isCompany (3), at
     * most one of these checks is true, and an id such as 0 makes all four false.
     */
    public boolean isEvent(){
        return (4 == opportunityMasterId);
    }

    public boolean isJob(){
        return (1 == opportunityMasterId);
    }

    public boolean isContact(){
        return (2 == opportunityMasterId);
    }

    public boolean isCompany(){
        return (3 == opportunityMasterId);
    }

    public boolean isCanvassed() {
        return canvassed;
    }



    /**
     * Builds an instance with the default constructor, then assigns the private fields directly.
     * This is possible because the anonymous class is nested inside the class. Each read must line
     * up with the matching write in writeToParcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public HandpickedOpportunity createFromParcel(Parcel source) {
            HandpickedOpportunity opportunity = new HandpickedOpportunity();
            opportunity.opportunityType = source.readString();
            opportunity.opportunityId = source.readInt();
            opportunity.opportunityMasterId = source.readInt();
            opportunity.opportunityName = source.readString();
            opportunity.country = source.readString();
            opportunity.city = source.readString();
            opportunity.state = source.readString();
            opportunity.description = source.readString();
            opportunity.eventDate = source.readString();
            opportunity.title = source.readString();
            opportunity.company = source.readString();
            opportunity.email = source.readString();
            opportunity.phoneNumber = source.readString();
            opportunity.location = source.readString();
            opportunity.url = source.readString();
            opportunity.addresstoshow= source.readString();
            opportunity.address = source.readString();
            // Turns the byte written in writeToParcel back into a boolean: 0 is false, and any
            // other value is true.
            opportunity.canvassed = source.readByte() != 0;
            return opportunity;
        }

        @Override
        public HandpickedOpportunity[] newArray(int size) {
            return new HandpickedOpportunity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in CREATOR.createFromParcel exactly.
        // viewType and mFeedback are deliberately absent from both.
        dest.writeString(opportunityType);
        dest.writeInt(opportunityId);
        dest.writeInt(opportunityMasterId);
        dest.writeString(opportunityName);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(description);
        dest.writeString(eventDate);
        dest.writeString(title);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(location);
        dest.writeString(url);
        dest.writeString(addresstoshow);
        dest.writeString(address);
        dest.writeByte((byte) (canvassed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other){
        if (other == this){
            return true;
        }

        if(!(other instanceof HandpickedOpportunity)){
            return false;
        }

        HandpickedOpportunity o = (HandpickedOpportunity) other;

        return o.opportunityId == this.opportunityId;
    }

    @Override
    public int hashCode(){
        // Hashes the id alone, which keeps hashCode consistent with equals. The result equals
        // opportunityId itself.
        return Integer.valueOf(this.opportunityId).hashCode();
    }

    public String getAddress() {
        return address;
    }

    public String getAddresstoshow() {
        return addresstoshow;
    }

}
