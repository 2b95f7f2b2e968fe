/*
 * Carries the details of one article: title, description, image URL, a content CSS URL and two
 * lists of linked items. Each of these except the CSS URL is exposed through a plain getter and
 * setter pair, and no logic runs beyond storing and returning values.
 */
package com.garlenor.searchlight.dto;

import java.util.List;

public class ArticleDetailsResponse {

    private String contentCssUrl;
    private String description;
    private String imageURL;
    private String title;
    /**
     * Both lists start as null, not empty, so callers must check for null before iterating.
     */
    private List<AssociatedContentList> associatedContentList = null;
    private List<RelateddocsList> relateddocsList = null;

    public ArticleDetailsResponse() {
        associatedContentList = null;
        relateddocsList = null;
        // No setter is declared for this field, so the constructor makes it the empty string
        // rather than null.
        contentCssUrl = "";
    }

    public List<AssociatedContentList> getAssociatedContentList() {
        return associatedContentList;
    }

    public String getContentCssUrl() {
        return contentCssUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public List<RelateddocsList> getRelateddocsList() {
        return relateddocsList;
    }

    public String getTitle() {
        return title;
    }

    public void setAssociatedContentList(List<AssociatedContentList> associatedContentList) {
        this.associatedContentList = associatedContentList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setRelateddocsList(List<RelateddocsList> relateddocsList) {
        this.relateddocsList = relateddocsList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
