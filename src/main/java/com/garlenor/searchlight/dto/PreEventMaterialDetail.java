package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A pre- or post-event material: an article title and its link. Both lists of an event use this
 * class.
 */
public class PreEventMaterialDetail {

    @SerializedName("articleTitle")
    private String articleTitle;
    @SerializedName("articleUrl")
    private String articleUrl;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }
}
