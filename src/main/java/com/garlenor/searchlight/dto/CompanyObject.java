/*
 * Holds a company profile as Gson maps it from JSON: name, size, founding year, location, ratings,
 * financial links, industries, competitors and three lists of key people. Numeric-looking values
 * such as employee count, founded year, rating and revenue are kept as Strings, so no parsing or
 * validation happens here. The class is also Parcelable: writeToParcel writes its fields in a
 * fixed sequence, and the protected Parcel constructor reads them back in exactly that sequence.
 * The public no-arg constructor leaves every field null. Apart from parcelling, each method only
 * stores or returns a field.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyObject implements Parcelable {
    @SerializedName("industries")
    private List<String> industries = null;

    @SerializedName("competitors")
    private List<String> competitors = null;

    /**
     * The general key-people list and the left-side and right-side lists are separate fields with
     * separate JSON keys; nothing in this class keeps them in sync with each other.
     */
    @SerializedName("keyPeoples")
    private List<Keypersons> keyPeoples = null;

    @SerializedName("keyPeoplesForLeftSide")
    private List<KeypersonsForLeftSide> keyPeoplesForLeftSide = null;

    @SerializedName("keyPeoplesForRightSide")
    private List<KeypersonsForRightSide> keyPeoplesForRightSide = null;

    @SerializedName("name")
    private String name;

    /**
     * Stored as text; callers that need a number must parse it and handle values that are not
     * numeric.
     */
    @SerializedName("employeeCount")
    private String employeeCount;

    @SerializedName("foundedYear")
    private String foundedYear;

    @SerializedName("website")
    private String website;

    @SerializedName("companyType")
    private String companyType;

    @SerializedName("state")
    private String state;

    @SerializedName("city")
    private String city;

    @SerializedName("postalcode")
    private String postalcode;

    @SerializedName("rating")
    private String rating;

    @SerializedName("revenue")
    private String revenue;

    @SerializedName("description")
    private String description;

    @SerializedName("stockQuote")
    private String stockQuote;

    @SerializedName("financialUrl")
    private String financialUrl;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The JSON key and the field name are identical, so renaming the field alone does not change
     * the mapping, but changing the annotation string does.
     */
    @SerializedName("hqaddressString")
    private String hqaddressString;

    /**
     * Creates an empty profile with every field null, for use before setters or deserialisation
     * fill it in.
     */
    public CompanyObject() {
    }


    public String getCity() {
        return city;
    }

    public String getCompanyType() {
        return companyType;
    }

    /**
     * Getters return the stored list references directly, not copies.
     */
    public List<String> getCompetitors() {
        return competitors;
    }

    public String getDescription() {
        return description;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public String getFinancialUrl() {
        return financialUrl;
    }

    public String getFoundedYear() {
        return foundedYear;
    }

    public String getHqaddressString() {
        return hqaddressString;
    }

    public List<String> getIndustries() {
        return industries;
    }

    public List<Keypersons> getKeyPeoples() {
        return keyPeoples;
    }

    public List<KeypersonsForLeftSide> getKeyPeoplesForLeftSide() {
        return keyPeoplesForLeftSide;
    }

    public List<KeypersonsForRightSide> getKeyPeoplesForRightSide() {
        return keyPeoplesForRightSide;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getRating() {
        return rating;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getState() {
        return state;
    }

    public String getStockQuote() {
        return stockQuote;
    }

    public String getWebsite() {
        return website;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setCompetitors(List<String> competitors) {
        this.competitors = competitors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setFinancialUrl(String financialUrl) {
        this.financialUrl = financialUrl;
    }

    public void setFoundedYear(String foundedYear) {
        this.foundedYear = foundedYear;
    }

    public void setHqaddressString(String hqaddressString) {
        this.hqaddressString = hqaddressString;
    }

    public void setIndustries(List<String> industries) {
        this.industries = industries;
    }

    public void setKeyPeoples(List<Keypersons> keyPeoples) {
        this.keyPeoples = keyPeoples;
    }

    public void setKeyPeoplesForLeftSide(List<KeypersonsForLeftSide> keyPeoplesForLeftSide) {
        this.keyPeoplesForLeftSide = keyPeoplesForLeftSide;
    }

    public void setKeyPeoplesForRightSide(List<KeypersonsForRightSide> keyPeoplesForRightSide) {
        this.keyPeoplesForRightSide = keyPeoplesForRightSide;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStockQuote(String stockQuote) {
        this.stockQuote = stockQuote;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is not the field declaration order (industries comes fourth, the left and right
     * lists come last), and the Parcel constructor must read in exactly the same order; a new
     * field has to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.employeeCount);
        dest.writeString(this.foundedYear);
        // writeStringList accepts null, and createStringArrayList in the constructor returns null
        // for it, so null lists survive the round trip.
        dest.writeStringList(this.industries);
        dest.writeString(this.website);
        dest.writeString(this.companyType);
        dest.writeString(this.state);
        dest.writeString(this.city);
        dest.writeString(this.postalcode);
        dest.writeString(this.rating);
        dest.writeString(this.revenue);
        dest.writeString(this.description);
        dest.writeStringList(this.competitors);
        // Each element is written through its own writeToParcel, so Keypersons and the two side
        // types must implement Parcelable with a matching CREATOR.
        dest.writeTypedList(this.keyPeoples);
        dest.writeString(this.stockQuote);
        dest.writeString(this.financialUrl);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.hqaddressString);
        dest.writeTypedList(this.keyPeoplesForLeftSide);
        dest.writeTypedList(this.keyPeoplesForRightSide);
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them; a mismatch would shift every
     * later field onto the wrong data.
     */
    protected CompanyObject(Parcel in) {
        this.name = in.readString();
        this.employeeCount = in.readString();
        this.foundedYear = in.readString();
        this.industries = in.createStringArrayList();
        this.website = in.readString();
        this.companyType = in.readString();
        this.state = in.readString();
        this.city = in.readString();
        this.postalcode = in.readString();
        this.rating = in.readString();
        this.revenue = in.readString();
        this.description = in.readString();
        this.competitors = in.createStringArrayList();
        // Uses each element type's CREATOR to rebuild the list items.
        this.keyPeoples = in.createTypedArrayList(Keypersons.CREATOR);
        this.stockQuote = in.readString();
        this.financialUrl = in.readString();
        this.phoneNumber = in.readString();
        this.hqaddressString = in.readString();
        this.keyPeoplesForLeftSide = in.createTypedArrayList(KeypersonsForLeftSide.CREATOR);
        this.keyPeoplesForRightSide = in.createTypedArrayList(KeypersonsForRightSide.CREATOR);
    }

    /**
     * Lets Android rebuild instances and arrays of this class when it is nested in
     * CompanyInfoParent or passed on its own.
     */
    public static final Parcelable.Creator<CompanyObject> CREATOR = new Parcelable.Creator<CompanyObject>() {
        @Override
        public CompanyObject createFromParcel(Parcel source) {
            return new CompanyObject(source);
        }

        @Override
        public CompanyObject[] newArray(int size) {
            return new CompanyObject[size];
        }
    };
}
