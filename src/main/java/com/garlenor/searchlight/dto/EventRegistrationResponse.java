/*
 * Holds the server's reply to an event registration: a numeric status and a status code string,
 * both read by Gson from the keys "status" and "statusCode".
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class EventRegistrationResponse {


    public EventRegistrationResponse() {}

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

    /**
     * Boxed Integer: null when the reply has no "status" key.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("statusCode")
    private String statusCode;
}
