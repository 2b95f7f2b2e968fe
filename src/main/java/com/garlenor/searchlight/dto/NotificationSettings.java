/*
 * Carries three integer status values, for job, new-message and reminder notifications, and moves
 * them through an Android Parcel. writeToParcel writes them in the order job, new message,
 * reminder. CREATOR reads them back through the setters in that same order. Changing one order
 * without the other would swap the values with no error.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSettings implements Parcelable{
    private int jobStatus;
    private int newMessageStatus;
    private int reminderStatus;

    public int getJobStatus() {
        return jobStatus;
    }

    public int getNewMessageStatus() {
        return newMessageStatus;
    }

    public int getReminderStatus() {
        return reminderStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setNewMessageStatus(int newMessageStatus) {
        this.newMessageStatus = newMessageStatus;
    }

    public void setReminderStatus(int reminderStatus) {
        this.reminderStatus = reminderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format that createFromParcel below mirrors field for
        // field.
        dest.writeInt(this.jobStatus);
        dest.writeInt(this.newMessageStatus);
        dest.writeInt(this.reminderStatus);
    }

    public static final Parcelable.Creator<NotificationSettings> CREATOR = new Parcelable.Creator<NotificationSettings>() {
        @Override
        public NotificationSettings createFromParcel(Parcel source) {
            // Built with the default constructor, so each field is zero until its readInt replaces
            // it.
            NotificationSettings notificationSettings = new NotificationSettings();
            notificationSettings.setJobStatus(source.readInt());
            notificationSettings.setNewMessageStatus(source.readInt());
            notificationSettings.setReminderStatus(source.readInt());
            return notificationSettings;
        }

        @Override
        public NotificationSettings[] newArray(int size) {
            return new NotificationSettings[size];
        }
    };
}
