/*
 * Holds one location row parsed by Gson, with every field, radius included, kept as a String.
 * Equality and hashing depend on sequence alone, so collections treat two rows with the same
 * sequence as one entry even if their places differ.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class UserLocationDtoList {
    @SerializedName("sequence")
    private String sequence;

    @SerializedName("location")
    private String location;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("radius")
    private String radius;

    /**
     * instanceof rejects null and other types before the cast. The comparison calls equals on the
     * other object's sequence.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof  UserLocationDtoList)
        {
            UserLocationDtoList locationDtoList =(UserLocationDtoList)o;
            return locationDtoList.sequence.equals(sequence);
        }
        return false;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getLocation() {
        return location;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRadius() {
        return radius;
    }

    public String getSequence() {
        return sequence;
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Seeds 7, multiplies by 17 and adds the sequence hash. Sequence '1' hashes to 49, so the
        // result is 119 + 49 = 168, and a null sequence gives 119.
        int hash = 7;
        hash = 17 * hash + (sequence != null ? sequence.hashCode() : 0);
        return hash;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setState(String state) {
        this.state = state;
    }
}
