/*
 * Carries a feedback description and a text rating; the constructor sets both, and afterwards only
 * the rating can be read or replaced.
 */
package com.garlenor.searchlight.dto;

/**
 * Request body for batch feedback. rating is text, e.g. "4".
 */
public class FeedBackSubmitRequestObject {

    private String description;
    private String rating;

    public FeedBackSubmitRequestObject(String description, String rating) {
        this.description = description;
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
