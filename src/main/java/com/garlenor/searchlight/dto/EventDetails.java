/*
 * Holds the full detail of a single event as Gson reads it from JSON, including registration
 * state, timing flags, presenters and material lists. Unlike Event it is not Parcelable, and its
 * dates arrive as long values alongside separate string fields. Several fields read keys whose
 * names differ from the field, so the annotations, not the field names, define the JSON contract.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetails {

    /**
     * Filled from the JSON key isGoldEvent, the same key that Event uses for its own
     * isExclusiveEvent.
     */
    @SerializedName("isGoldEvent")
    private boolean isExclusiveEvent;
    /**
     * Comes from the key registrationAllowed, and isExclusiveLimitNotReached returns it unchanged.
     */
    @SerializedName("registrationAllowed")
    private boolean isExclusiveLimitNotReached;
    @SerializedName("summary")
    private String summary;
    @SerializedName("duration")
    private String duration;
    @SerializedName("title")
    private String title;
    @SerializedName("eventTypeId")
    private int eventTypeId;
    @SerializedName("eventId")
    private int eventId;
    /**
     * Read as a long here, while the key eventDateStr fills a separate string field.
     */
    @SerializedName("eventDate")
    private long eventDate;
    @SerializedName("registrationEndDate")
    private long registrationEndDate;
    @SerializedName("eventDateStr")
    private String eventDateStr;
    @SerializedName("registrationEndDateStr")
    private String registrationEndDateStr;
    @SerializedName("attendanceMarkable")
    private boolean attendanceMarkable;
    /**
     * eventHasStarted and eventInProgress arrive as separate keys; this class does not derive
     * either one from the date values.
     */
    @SerializedName("eventHasStarted")
    private boolean eventHasStarted;
    @SerializedName("eventEndDate")
    private long eventEndDate;
    /**
     * Exposed as getIsUserRegisteredForEvent; like every boolean here, it is false when the key is
     * missing.
     */
    @SerializedName("isUserRegisteredForEvent")
    private boolean isUserRegisteredForEvent;
    @SerializedName("isPublished")
    private boolean isPublished;
    @SerializedName("eventInProgress")
    private boolean eventInProgress;
    @SerializedName("locationName")
    private String locationName;
    @SerializedName("historyEvent")
    private boolean historyEvent;
    @SerializedName("ifAnyRegUpcomingExclusiveEvent")
    private boolean ifAnyRegUpcomingExclusiveEvent;
    /**
     * Read from the key topicName and exposed through getTopic and setTopic.
     */
    @SerializedName("topicName")
    private String topic;
    @SerializedName("publicNotes")
    private String publicNotes;
    /**
     * Each of the three list fields starts null and stays null when its key is absent from the
     * JSON, so callers must check before iterating.
     */
    @SerializedName("presenterDtoList")
    private List<PresenterDtoList> presenterDtoList = null;
    @SerializedName("preEventMaterialDetails")
    private List<PreEventMaterialDetail> preEventMaterialDetails = null;
    /**
     * Post-event materials use the same PreEventMaterialDetail element type as the pre-event list.
     */
    @SerializedName("postEventMaterialDetails")
    private List<PreEventMaterialDetail> postEventMaterialDetails = null;

    /**
     * Boolean getters in this class use the get prefix rather than is, except for the three
     * exclusive-event accessors further down.
     */
    public boolean getAttendanceMarkable() {
        return attendanceMarkable;
    }

    public String getDuration() {
        return duration;
    }

    public long getEventDate() {
        return eventDate;
    }

    public String getEventDateStr() {
        return eventDateStr;
    }

    public long getEventEndDate() {
        return eventEndDate;
    }

    public boolean getEventHasStarted() {
        return eventHasStarted;
    }

    public int getEventId() {
        return eventId;
    }

    public boolean getEventInProgress() {
        return eventInProgress;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public boolean getHistoryEvent() {
        return historyEvent;
    }

    public boolean getIsPublished() {
        return isPublished;
    }

    public boolean getIsUserRegisteredForEvent() {
        return isUserRegisteredForEvent;
    }

    public String getLocationName() {
        return locationName;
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

    public String getPublicNotes() {
        return publicNotes;
    }

    public long getRegistrationEndDate() {
        return registrationEndDate;
    }

    public String getRegistrationEndDateStr() {
        return registrationEndDateStr;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isExclusiveEvent() {
        return isExclusiveEvent;
    }

    public boolean isExclusiveLimitNotReached() {
        return isExclusiveLimitNotReached;
    }

    /**
     * Returns the value of the ifAnyRegUpcomingExclusiveEvent key, or false when that key is
     * absent.
     */
    public boolean isIfAnyRegUpcomingExclusiveEvent() {
        return ifAnyRegUpcomingExclusiveEvent;
    }

    public void setAttendanceMarkable(boolean attendanceMarkable) {
        this.attendanceMarkable = attendanceMarkable;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Takes an int that widens to long on assignment, so a value above Integer.MAX_VALUE cannot
     * pass through this setter; Gson fills the long field directly and does not call it.
     */
    public void setEventDate(int eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventDateStr(String eventDateStr) {
        this.eventDateStr = eventDateStr;
    }

    /**
     * Uses the same int-to-long widening as setEventDate: passing 1500 stores 1500L.
     */
    public void setEventEndDate(int eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setEventHasStarted(boolean eventHasStarted) {
        this.eventHasStarted = eventHasStarted;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventInProgress(boolean eventInProgress) {
        this.eventInProgress = eventInProgress;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public void setExclusiveEvent(boolean exclusiveEvent) {
        isExclusiveEvent = exclusiveEvent;
    }

    public void setExclusiveLimitNotReached(boolean exclusiveLimitNotReached) {
        isExclusiveLimitNotReached = exclusiveLimitNotReached;
    }

    public void setHistoryEvent(boolean historyEvent) {
        this.historyEvent = historyEvent;
    }

    public void setIfAnyRegUpcomingExclusiveEvent(boolean ifAnyRegUpcomingExclusiveEvent) {
        this.ifAnyRegUpcomingExclusiveEvent = ifAnyRegUpcomingExclusiveEvent;
    }

    public void setIsPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    public void setIsUserRegisteredForEvent(boolean isUserRegisteredForEvent) {
        this.isUserRegisteredForEvent = isUserRegisteredForEvent;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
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

    public void setPublicNotes(String publicNotes) {
        this.publicNotes = publicNotes;
    }

    /**
     * Overloaded by the int version at the end of the class: a long argument selects this one, an
     * int argument selects the other, and both store the same field.
     */
    public void setRegistrationEndDate(long registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setRegistrationEndDateStr(String registrationEndDateStr) {
        this.registrationEndDateStr = registrationEndDateStr;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * The int overload of setRegistrationEndDate; the value widens to long, so 42 is stored as
     * 42L.
     */
    public void setRegistrationEndDate(int registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }
}
