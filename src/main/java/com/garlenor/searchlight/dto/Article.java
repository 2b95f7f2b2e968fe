/*
 * Holds one content item as plain fields and carries it between Android components as a
 * Parcelable. writeToParcel writes the six strings, then the two booleans as bytes. The protected
 * Parcel constructor reads them back in the same order, and CREATOR calls it when the system
 * rebuilds an instance. status and isArticle have only setters here, so they travel through the
 * parcel but are not read out.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One piece of coaching content (article, audio, video). id is a numeric string. Read from the
 * resources categories reply, filled from a track activity, and passed as a Parcelable.
 */
public class Article implements Parcelable {

    private String id;
    private String title;
    private String type;
    private String imageURL;
    private String audio;
    private String status;
    private boolean isArticle;
    private boolean hasAttachment;

    public Article() {
    }

    public String getAudio() {
        return audio;
    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIsArticle(boolean isArticle) {
        this.isArticle = isArticle;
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

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.imageURL);
        dest.writeString(this.audio);
        // Null strings are written and read back as null.
        dest.writeString(this.status);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isArticle ? 1 : 0));
        dest.writeByte((byte) (this.hasAttachment ? 1 : 0));
    }

    protected Article(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.imageURL = in.readString();
        this.audio = in.readString();
        this.status = in.readString();
        // Any non-zero byte reads as true.
        this.isArticle = in.readByte() != 0;
        this.hasAttachment = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field with exactly this name when unparcelling, so it
     * cannot be renamed.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            // The array starts full of nulls for the caller to fill.
            return new Article[size];
        }
    };
}
