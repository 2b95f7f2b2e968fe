/*
 * Carries one location entry as Gson maps it from JSON. It holds free text, trip, city, state,
 * country, zip code, radius, prorityOrder and an ignoreDistance flag, each with a plain getter and
 * setter.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class UserLocationDto {

    @SerializedName("locationText")
    private String locationText;

    @SerializedName("trip")
    private String trip;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("zipCode")
    private String zipCode;

    /**
     * radius, prorityOrder and ignoreDistance are boxed types, so a key missing from the JSON
     * leaves them null rather than 0 or false. Callers that unbox them must check for null first.
     */
    @SerializedName("radius")
    private Integer radius;

    /**
     * The annotation string must match the JSON key character for character, whatever the field is
     * called.
     */
    @SerializedName("prorityOrder")
    private Integer prorityOrder;

    @SerializedName("ignoreDistance")
    private Boolean ignoreDistance;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Boolean getIgnoreDistance() {
        return ignoreDistance;
    }

    public String getLocationText() {
        return locationText;
    }

    public Integer getProrityOrder() {
        return prorityOrder;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getState() {
        return state;
    }

    public String getTrip() {
        return trip;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String s){
        city = s;
    }

    public void setCountry(String s){
        country = s;
    }

    public void setIgnoreDistance(Boolean b){
        ignoreDistance = b;
    }

    public void setLocationText(String s){
        locationText = s;
    }

    public void setProrityOrder(Integer i){
        prorityOrder = i;
    }

    public void setRadius(Integer i){
        radius = i;
    }

    public void setState(String s){
        state = s;
    }

    public void setTrip(String s){
        trip = s;
    }

    public void setZipCode(String s){
        zipCode = s;
    }
}
