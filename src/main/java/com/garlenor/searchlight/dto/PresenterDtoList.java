/*
 * Maps one presenter record from JSON through Gson field names: names, type, document data, a
 * stock image URL and an option value. It is exposed through IPhotoSourceProvider, where getPhoto
 * returns documentData and getPhotoSource returns stockImageOption, so code that knows only the
 * interface reads those two fields.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;
import com.garlenor.searchlight.utils.IPhotoSourceProvider;

public class PresenterDtoList  implements IPhotoSourceProvider {
    @SerializedName("id")
    private int id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("type")
    private String type;
    @SerializedName("documentData")
    private String documentData;
    /**
     * The JSON key stockImgUrl maps to imageUrl. Renaming the Java field leaves parsing unchanged,
     * but editing the annotation changes which key is read.
     */
    @SerializedName("stockImgUrl")
    private String imageUrl;
    @SerializedName("stockImageOption")
    private int stockImageOption;

    public String getDocumentData() {
        return documentData;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public int getStockImageOption() {
        return stockImageOption;
    }

    public String getType() {
        return type;
    }

    public void setDocumentData(String documentData) {
        this.documentData = documentData;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStockImageOption(int stockImageOption) {
        this.stockImageOption = stockImageOption;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The photo value is documentData, not imageUrl.
     */
    @Override
    public String getPhoto() {
        return documentData;
    }

    @Override
    public void setPhoto(String uriPath) {

    }

    /**
     * Returns null whatever imageUrl holds; the stock URL can be read only through getImageUrl.
     */
    @Override
    public String getPhotoUrl() {
        return null;
    }

    @Override
    public int getPhotoSource() {
        return stockImageOption;
    }


}
