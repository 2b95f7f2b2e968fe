/*
 * Holds the coach-message card of the dashboard as Gson fills it from JSON: a message text, a
 * coach name, two timestamps (messageDate and serverDate) and an unread count. The inherited order
 * places the card among the others, and isProgress and setProgress expose the inherited progress
 * flag.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class DashBoardCoachMessages extends DashBoardBaseObject implements DashBoardSequence {

    @SerializedName("messageDate")
    private long messageDate;
    /**
     * Both strings start empty, so a JSON reply without these keys leaves "" rather than null.
     */
    @SerializedName("message")
    private String message = "";
    @SerializedName("coachName")
    private String coachName = "";
    @SerializedName("serverDate")
    private long serverDate;
    @SerializedName("unreadMessageCount")
    private int unreadMessageCount;

    public String getCoachName() {
        return coachName;
    }

    public String getMessage() {
        return message;
    }

    public long getMessageDate() {
        return messageDate;
    }

    public float getOrder() {
        return order;
    }

    /**
     * Returns the same order as getOrder, which is the value DashBoardComparator sorts on.
     */
    @Override
    public float getSequenceNo() {
        return order;
    }

    public long getServerDate() {
        return serverDate;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isProgress() {
        return isProgress;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageDate(long messageDate) {
        this.messageDate = messageDate;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setProgress(boolean progress) {
        isProgress = progress;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
