/*
 * Gson data holder for one trending article: the JSON keys id, type, title and imageURL fill
 * private fields, which are read only through getters.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One article of the trending-content card.
 */
public class DashboardTrendingSubObject {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    /**
     * The key keeps the capital URL spelling, and the JSON must match it exactly.
     */
    @SerializedName("imageURL")
    private String imageURL;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }
}
