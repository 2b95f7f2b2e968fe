/*
 * Holds one time slot read from JSON, with start and end kept both as text and as boxed Long epoch
 * values. The text and epoch fields are set separately, so nothing here keeps them consistent, and
 * each boxed field is null when its key is absent.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class Slot {
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDateEpoch")
    private Long startDateEpoch;
    @SerializedName("endDateEpoch")
    private Long endDateEpoch;

    public String getEndDate() {
        return endDate;
    }

    public Long getEndDateEpoch() {
        return endDateEpoch;
    }

    public String getStartDate() {
        return startDate;
    }

    public Long getStartDateEpoch() {
        return startDateEpoch;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateEpoch(Long endDateEpoch) {
        this.endDateEpoch = endDateEpoch;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateEpoch(Long startDateEpoch) {
        this.startDateEpoch = startDateEpoch;
    }
}
