/*
 * Holds the status flag and meeting id from a call-cancellation reply. Both are boxed types, so a
 * key missing from the JSON stays null, and callers that unbox these values must check for null
 * first.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class CancelCallResponseSubObject {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("userCoachMeetingId")
    private Integer userCoachMeetingId;

    public Boolean getStatus() {
        return status;
    }

    public Integer getUserCoachMeetingId() {
        return userCoachMeetingId;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setUserCoachMeetingId(Integer userCoachMeetingId) {
        this.userCoachMeetingId = userCoachMeetingId;
    }
}
