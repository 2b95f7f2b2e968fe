package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an activity progress update. status is boxed like the other track replies, so it is
 * null when the reply omits it.
 */
public class ActivityProgressResponse {

    @SerializedName("status")
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
