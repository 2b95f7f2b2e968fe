/*
 * Carries date-format patterns sent as JSON for messages, notes, chat and posted jobs, and can
 * travel between Android components as a Parcel. Each getter returns the stored pattern, or a
 * fixed fallback when the field is null, so callers always get a non-null string. The parcel
 * stream holds the raw fields, not the fallbacks. A missing pattern therefore stays null after a
 * round trip and still resolves to the same fallback.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DateFormatConfig implements Parcelable {

    @SerializedName("mobMessageDateFormat")
    private String mobMessageDateFormat;

    @SerializedName("mobSentMessageDateFormat")
    private String mobSentMessageDateFormat;

    @SerializedName("mobNoteDetailsDateFormat")
    private String mobNoteDetailsDateFormat;

    @SerializedName("mobNoteEditTextDateFormat")
    private String mobNoteEditTextDateFormat;

    @SerializedName("mobTargetJobPostedDateFormat")
    private String mobTargetJobPostedDateFormat;

    /**
     * Its JSON key is chat.date.format, unlike the mob-prefixed keys of the other fields.
     */
    @SerializedName("chat.date.format")
    private String mchatDateFormat;

    @SerializedName("mobNoteAddTimeFormat")
    private String mobNoteAddTimeFormat;


    /**
     * With no chat.date.format key in the JSON, mchatDateFormat is null and this returns MMM dd.
     */
    public String getChatDateFormat() {
        return mchatDateFormat == null ? "MMM dd" : mchatDateFormat;
    }

    public String getMobMessageDateFormat() {
        return mobMessageDateFormat == null ? "d MMM h:mm a" : mobMessageDateFormat;
    }

    public String getMobNoteAddTimeFormat() {
        return mobNoteAddTimeFormat == null ? "h:mm a" : mobNoteAddTimeFormat;
    }

    public String getMobNoteDetailsDateFormat() {
        return mobNoteDetailsDateFormat == null ? "MM-dd / h:mm a" : mobNoteDetailsDateFormat;
    }

    public String getMobNoteEditTextDateFormat() {
        return mobNoteEditTextDateFormat == null ? "d MMM yyyy" : mobNoteEditTextDateFormat;
    }

    public String getMobSentMessageDateFormat() {
        return mobSentMessageDateFormat == null ? "d MMM yyyy - h:mm" : mobSentMessageDateFormat;
    }

    public String getMobTargetJobPostedDateFormat() {
        return mobTargetJobPostedDateFormat == null ? "d MMM yyyy" : mobTargetJobPostedDateFormat;
    }

    /**
     * This is the only setter; the other patterns change only through JSON or a parcel.
     */
    public void setMchatDateFormat(String mchatDateFormat) {
        this.mchatDateFormat = mchatDateFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in the order the private Parcel constructor reads them, so the two
     * sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobMessageDateFormat);
        dest.writeString(this.mobSentMessageDateFormat);
        dest.writeString(this.mobNoteDetailsDateFormat);
        dest.writeString(this.mobNoteEditTextDateFormat);
        dest.writeString(this.mobTargetJobPostedDateFormat);
        dest.writeString(this.mchatDateFormat);
        dest.writeString(this.mobNoteAddTimeFormat);
    }

    /**
     * Gson uses this no-argument constructor. Fields start null, so every getter falls back until
     * its key is present.
     */
    public DateFormatConfig() {

    }

    /**
     * Reached through CREATOR; reads the seven strings in write order.
     */
    private DateFormatConfig(Parcel parcel) {
        this.mobMessageDateFormat = parcel.readString();
        this.mobSentMessageDateFormat = parcel.readString();
        this.mobNoteDetailsDateFormat = parcel.readString();
        this.mobNoteEditTextDateFormat = parcel.readString();
        this.mobTargetJobPostedDateFormat = parcel.readString();
        this.mchatDateFormat = parcel.readString();
        this.mobNoteAddTimeFormat = parcel.readString();
    }

    /**
     * A raw Creator type; Android finds it by the field name CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public DateFormatConfig createFromParcel(Parcel source) {
            return new DateFormatConfig(source);
        }

        @Override
        public DateFormatConfig[] newArray(int size) {
            return new DateFormatConfig[size];
        }
    };
}
