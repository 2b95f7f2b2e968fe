/*
 * Write-only request body: the caller fills it through setters and Gson turns it into JSON, and
 * since there are no getters nothing in the app reads the values back. Every field is a string
 * except the photo source.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that saves a suggested contact to a target. The caller sets only one of country,
 * state and city; the others stay null and Gson leaves them out.
 */
public class SuggestedContactSaveRequestObject {

    /**
     * Each serialized name equals its field name, so the JSON keys stay fixed through these
     * annotations even if a field is renamed.
     */
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("jobTitle")
    private String jobTitle;
    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("photoUrl")
    private String photoUrl;
    /**
     * A primitive int, so it is always written, as 0 when setPhotoSource is never called, unlike
     * the String fields, which are left out while null.
     */
    @SerializedName("photoSource")
    private int photoSource;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoSource(int photoSource) {
        this.photoSource = photoSource;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setState(String state) {
        this.state = state;
    }
}
