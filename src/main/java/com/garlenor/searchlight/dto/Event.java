/*
 * Models one event, both as Gson reads it from JSON and as it passes between Android components
 * through a Parcel. Gson fills each annotated field from the key named in its annotation. The
 * Parcel path carries only seven fields, which writeToParcel writes and the Parcel constructor
 * reads back in the same order. Several values come in pairs, such as a date string beside an
 * epoch long, or comma-separated text beside the presenters list.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Event implements Parcelable {

    @SerializedName("eventId")
    private int eventId;
    @SerializedName("summary")
    private String summary;
    @SerializedName("duration")
    private String duration;
    @SerializedName("title")
    private String title;
    @SerializedName("eventDate")
    private String eventDate;
    /**
     * The epoch counterpart of the eventDate string, and the only date that survives parceling.
     */
    @SerializedName("eventDateEpoch")
    private long eventDateEpoch;
    @SerializedName("location")
    private String location;
    /**
     * Stays null when the JSON has no presenters key, because Gson builds the object through the
     * no-argument constructor and keeps this initial value.
     */
    @SerializedName("presenters")
    private List<PresenterDtoList> presenters = null;
    /**
     * Has no annotation, so under Gson's default naming it is filled from a key spelled exactly
     * like the field; it is not written to the Parcel.
     */
    private int exclusiveRegisteredCount;
    /**
     * Presenter ids joined into one string and kept beside the presenters list; nothing in this
     * class splits or checks it against that list.
     */
    @SerializedName("presenterIdsCommaSeparated")
    private String presenterIdsCommaSeparated;
    @SerializedName("presenterNamesCommaSeparated")
    private String presenterNamesCommaSeparated;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("eventTypeId")
    private int eventTypeId;
    @SerializedName("registrationEndDate")
    private String registrationEndDate;
    @SerializedName("registrationEndDateEpoch")
    private long registrationEndDateEpoch;
    @SerializedName("locationId")
    private int locationId;
    @SerializedName("city")
    private String city;
    @SerializedName("stateName")
    private String stateName;
    @SerializedName("eventEndDate")
    private String eventEndDate;
    @SerializedName("eventEndDateEpoch")
    private long eventEndDateEpoch;
    @SerializedName("eventLocation")
    private String eventLocation;
    @SerializedName("meetingUrl")
    private String meetingUrl;
    /**
     * Read from the JSON key isGoldEvent, not from a key that matches the field name.
     */
    @SerializedName("isGoldEvent")
    private boolean isExclusiveEvent;

    /**
     * Not annotated and not parceled; apart from a JSON key spelled like the field, only
     * setFutureVirtualEvents changes it.
     */
    private boolean mFutureVirtualEvent;

    public Event() {
    }

    public String getCity() {
        return city;
    }

    public String getDuration() {
        return duration;
    }

    public String getEncryptedEventId() {
        return encryptedEventId;
    }

    /**
     * Declared among the getters but mapped by Gson like the other fields; it is not carried by
     * the Parcel.
     */
    @SerializedName("encryptedEventId")
    private String encryptedEventId;

    public String getEventDate() {
        return eventDate;
    }

    public long getEventDateEpoch() {
        return eventDateEpoch;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public long getEventEndDateEpoch() {
        return eventEndDateEpoch;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventType() {
        return eventType;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public int getExclusiveRegisteredCount() {
        return exclusiveRegisteredCount;
    }

    public String getLocation() {
        return location;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getMeetingUrl() {
        return meetingUrl;
    }

    public String getPresenterIdsCommaSeparated() {
        return presenterIdsCommaSeparated;
    }

    public String getPresenterNamesCommaSeparated() {
        return presenterNamesCommaSeparated;
    }

    public List<PresenterDtoList> getPresenters() {
        return presenters;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public long getRegistrationEndDateEpoch() {
        return registrationEndDateEpoch;
    }

    public String getStateName() {
        return stateName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {

        return title;
    }

    public boolean isExclusiveEvent() {
        return isExclusiveEvent;
    }

    /**
     * Returns the mFutureVirtualEvent flag, which stays false unless setFutureVirtualEvents or the
     * JSON set it.
     */
    public boolean isFutureVirtualEvents() {
        return mFutureVirtualEvent;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEncryptedEventId(String encryptedEventId) {
        this.encryptedEventId = encryptedEventId;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventDateEpoch(long eventDateEpoch) {
        this.eventDateEpoch = eventDateEpoch;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setEventEndDateEpoch(long eventEndDateEpoch) {
        this.eventEndDateEpoch = eventEndDateEpoch;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public void setExclusiveEvent(boolean exclusiveEvent) {
        isExclusiveEvent = exclusiveEvent;
    }

    public void setExclusiveRegisteredCount(int exclusiveRegisteredCount) {
        this.exclusiveRegisteredCount = exclusiveRegisteredCount;
    }

    public void setFutureVirtualEvents(boolean futureVirtualEvents) {
        mFutureVirtualEvent = futureVirtualEvents;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setMeetingUrl(String meetingUrl) {
        this.meetingUrl = meetingUrl;
    }

    public void setPresenterIdsCommaSeparated(String presenterIdsCommaSeparated) {
        this.presenterIdsCommaSeparated = presenterIdsCommaSeparated;
    }

    public void setPresenterNamesCommaSeparated(String presenterNamesCommaSeparated) {
        this.presenterNamesCommaSeparated = presenterNamesCommaSeparated;
    }

    public void setPresenters(List<PresenterDtoList> presenters) {
        this.presenters = presenters;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setRegistrationEndDateEpoch(long registrationEndDateEpoch) {
        this.registrationEndDateEpoch = registrationEndDateEpoch;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only seven fields. Summary, the date strings, the end and registration epochs,
     * presenters, location, city and the rest are dropped, so an Event read back from a Parcel
     * holds null, 0 or false for them. The write order here is the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventId);
        dest.writeString(title);
        dest.writeLong(eventDateEpoch);
        dest.writeInt(eventTypeId);
        dest.writeString(eventLocation);
        dest.writeString(meetingUrl);
        // The flag travels as byte 1 for true and 0 for false.
        dest.writeByte((byte) (isExclusiveEvent ? 1 : 0));
    }

    /**
     * Must read in the exact order writeToParcel wrote: int, string, long, int, string, string,
     * byte; any mismatch shifts every later value.
     */
    public Event(Parcel in) {
        eventId = in.readInt();
        title = in.readString();
        eventDateEpoch = in.readLong();
        eventTypeId = in.readInt();
        eventLocation = in.readString();
        meetingUrl = in.readString();
        // Only a byte equal to 1 becomes true, and the writer emits only 0 or 1.
        isExclusiveEvent = in.readByte() == 1;
    }

    /**
     * The creator Android calls to rebuild Event objects from a Parcel and to allocate Event
     * arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
