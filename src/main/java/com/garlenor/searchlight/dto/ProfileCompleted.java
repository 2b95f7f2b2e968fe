/*
 * Holds the boxed jobCompleted flag read from the JSON key of the same name; it stays null when
 * that key is absent.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class ProfileCompleted {

    @SerializedName("jobCompleted")
    private Boolean jobCompleted;


    public Boolean getJobCompleted() {
        return jobCompleted;
    }

    public void setJobCompleted(Boolean jobCompleted) {
        this.jobCompleted = jobCompleted;
    }

}
