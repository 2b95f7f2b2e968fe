/*
 * Holds one track activity entry whose fields Gson fills from the JSON keys named in the
 * annotations, read and changed through plain getters and setters. The same object can also pass
 * between Android components as a Parcelable. writeToParcel flattens a fixed subset of the fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in exactly the same order.
 * Only the fields written there survive a round trip, and any others start at their Java defaults
 * in the rebuilt object.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackActivity implements Parcelable {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private String status;
    @SerializedName("url")
    private String url;
    @SerializedName("imageUrl")
    private String imageUrl;
    private boolean isCurrentUpcoming;
    @SerializedName("lastUpdatedDate")
    private long lastUpdatedDate;
    @SerializedName("order")
    private int order;
    @SerializedName("id")
    private int id;
    @SerializedName("duration")
    private int duration;

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsCurrentUpcoming() {
        return isCurrentUpcoming;
    }

    public long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public int getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCurrentUpcoming(boolean isCurrentUpcoming) {
        this.isCurrentUpcoming = isCurrentUpcoming;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * parcel to the Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator CREATOR = new Creator() {
        public TrackActivity createFromParcel(Parcel in) {
            return new TrackActivity(in);
        }

        public TrackActivity[] newArray(int size) {
            return new TrackActivity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read in TrackActivity(Parcel)
        dest.writeString(type);
        // The type sequence is string, int, string, int, int, string, string, long. Swapping order
        // and id, both ints, would not fail but would silently exchange their values on the
        // reading side.
        dest.writeInt(duration);
        dest.writeString(title);
        dest.writeInt(order);
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeLong(lastUpdatedDate);
    }

    /**
     * Leaves every field at its Java default so callers can fill it through the setters.
     */
    public TrackActivity() {

    }

    /**
     * Reads from the parcel's current position in the same order writeToParcel wrote. status and
     * isCurrentUpcoming are not read, so they stay null and false.
     */
    public TrackActivity(Parcel in) {
        type = in.readString();
        duration = in.readInt();
        title = in.readString();
        order = in.readInt();
        id = in.readInt();
        url = in.readString();
        imageUrl = in.readString();
        lastUpdatedDate = in.readLong();
    }
}
