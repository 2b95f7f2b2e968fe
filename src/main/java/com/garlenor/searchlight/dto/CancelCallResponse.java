/*
 * Wraps the "scheduleCallStatus" object of a call-cancellation reply; Gson matches the JSON key to
 * the field through @SerializedName.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class CancelCallResponse {

    @SerializedName("scheduleCallStatus")
    private CancelCallResponseSubObject scheduleCallStatus;

    public CancelCallResponseSubObject getScheduleCallStatus() {
        return scheduleCallStatus;
    }

    public void setScheduleCallStatus(CancelCallResponseSubObject scheduleCallStatus) {
        this.scheduleCallStatus = scheduleCallStatus;
    }
}
