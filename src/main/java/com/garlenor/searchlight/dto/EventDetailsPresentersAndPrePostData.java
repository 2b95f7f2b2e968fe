/*
 * Carries a subset of an event's details: the id, three status flags, the presenters and the pre-
 * and post-event material lists. Gson reads them from JSON under the same keys that EventDetails
 * uses. The fields are primitives, while the accessors use wrapper types.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailsPresentersAndPrePostData {

    @SerializedName("eventId")
    private int eventId;
    @SerializedName("attendanceMarkable")
    private boolean attendanceMarkable;
    @SerializedName("eventHasStarted")
    private boolean eventHasStarted;
    @SerializedName("isPublished")
    private boolean isPublished;
    /**
     * The three lists start null and stay null when their keys are absent from the JSON.
     */
    @SerializedName("presenterDtoList")
    private List<PresenterDtoList> presenterDtoList = null;
    @SerializedName("preEventMaterialDetails")
    private List<PreEventMaterialDetail> preEventMaterialDetails = null;
    @SerializedName("postEventMaterialDetails")
    private List<PreEventMaterialDetail> postEventMaterialDetails = null;

    /**
     * Autoboxes the primitive field, so the getters here never return null; an absent key yields
     * false or 0.
     */
    public Boolean getAttendanceMarkable() {
        return attendanceMarkable;
    }

    public Boolean getEventHasStarted() {
        return eventHasStarted;
    }

    public Integer getEventId() {
        return eventId;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public List<PreEventMaterialDetail> getPostEventMaterialDetails() {
        return postEventMaterialDetails;
    }

    public List<PreEventMaterialDetail> getPreEventMaterialDetails() {
        return preEventMaterialDetails;
    }

    public List<PresenterDtoList> getPresenterDtoList() {
        return presenterDtoList;
    }

    /**
     * The wrapper parameter is unboxed on assignment, so passing null throws NullPointerException;
     * the same holds for each Boolean and Integer setter in this class.
     */
    public void setAttendanceMarkable(Boolean attendanceMarkable) {
        this.attendanceMarkable = attendanceMarkable;
    }

    public void setEventHasStarted(Boolean eventHasStarted) {
        this.eventHasStarted = eventHasStarted;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public void setPostEventMaterialDetails(List<PreEventMaterialDetail> postEventMaterialDetails) {
        this.postEventMaterialDetails = postEventMaterialDetails;
    }

    public void setPreEventMaterialDetails(List<PreEventMaterialDetail> preEventMaterialDetails) {
        this.preEventMaterialDetails = preEventMaterialDetails;
    }

    public void setPresenterDtoList(List<PresenterDtoList> presenterDtoList) {
        this.presenterDtoList = presenterDtoList;
    }

}
