/*
 * Holds the location and type filter that the server returns, for Gson to fill from JSON keys of
 * the same names. Gson writes the private fields directly, and the getters and setters read and
 * replace them. The location can come as free text, as city, state, country and postal code, or as
 * coordinates with a radius, and each of these may be present or absent.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class EventFilterDto {

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getEventType() {
        return eventType;
    }

    public Float getLatitude() {
        return latitude;
    }

    public String getLocationText() {
        return locationText;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    /**
     * Because this is a primitive int, a response without "eventType" leaves it at 0 instead of
     * null, so callers cannot tell "absent" from a real 0.
     */
    @SerializedName("eventType")
    private int eventType;
    /**
     * The boxed Float, Integer and String fields stay null when their key is missing, so callers
     * must null-check them before unboxing.
     */
    @SerializedName("latitude")
    private Float latitude;
    @SerializedName("locationText")
    private String locationText;
    @SerializedName("longitude")
    private Float longitude;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("radius")
    private Integer radius;
    @SerializedName("state")
    private String state;
}
