/*
 * Holds a save result read from JSON: statusCode as text and status as a boxed Integer, which is
 * null rather than zero when its key is missing.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class SaveGoalResponse {

    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("status")
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
