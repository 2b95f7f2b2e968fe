/*
 * Read-only holder for one notification entry: id, type, creation and current timestamps, created
 * date text, read flag and a count held as text. It exposes only getters, and createdDate has
 * none.
 */
package com.garlenor.searchlight.dto;

public class NotificationsList {
    private int id;
    private String notificationType;
    private long createdTimestamp;
    private long currentDateTimestamp;
    private String createdDate;
    private boolean read;
    private String count;

    public String getCount() {
        return count;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public long getCurrentDateTimestamp() {
        return currentDateTimestamp;
    }

    public int getId() {
        return id;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public boolean isRead() {
        return read;
    }
}
