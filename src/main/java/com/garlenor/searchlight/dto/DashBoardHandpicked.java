/*
 * Carries the handpicked-opportunity card of the dashboard. Gson fills three counters (unread,
 * total and new) from JSON, and the inherited order places the card among the others through
 * getOrder and getSequenceNo. isShowProgress and setShowProgress read and write the inherited
 * isProgress flag under a different name.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class DashBoardHandpicked extends DashBoardBaseObject implements DashBoardSequence {

    @SerializedName("unreadHandPickedOpportunityCount")
    private int unreadHandPickedOpportunityCount;
    @SerializedName("totalHandPickedOpportunityCount")
    private int totalHandPickedOpportunityCount;
    @SerializedName("newHandPickedOpportunityCount")
    private int newHandPickedOpportunityCount;
    private int isTemp = 1;

    public int getIsTemp() {
        return isTemp;
    }

    public int getNewHandPickedOpportunityCount() {
        return newHandPickedOpportunityCount;
    }

    public float getOrder() {
        return order;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public int getTotalHandPickedOpportunityCount() {
        return totalHandPickedOpportunityCount;
    }

    public int getUnreadHandPickedOpportunityCount() {
        return unreadHandPickedOpportunityCount;
    }

    /**
     * Reads the same inherited flag that the other card classes expose as isProgress.
     */
    public boolean isShowProgress() {
        return isProgress;
    }

    public void setIsTemp(int isTemp) {
        this.isTemp = isTemp;
    }

    public void setNewHandPickedOpportunityCount(int newHandPickedOpportunityCount) {
        this.newHandPickedOpportunityCount = newHandPickedOpportunityCount;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setShowProgress(boolean progress) {
        isProgress = progress;
    }

    public void setTotalHandPickedOpportunityCount(int totalHandPickedOpportunityCount) {
        this.totalHandPickedOpportunityCount = totalHandPickedOpportunityCount;
    }

    public void setUnreadHandPickedOpportunityCount(int unreadHandPickedOpportunityCount) {
        this.unreadHandPickedOpportunityCount = unreadHandPickedOpportunityCount;
    }
}
