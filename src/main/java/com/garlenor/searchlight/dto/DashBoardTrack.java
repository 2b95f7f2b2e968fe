/*
 * Holds the track card of the dashboard as Gson fills it from JSON. It carries a title,
 * description, status text, a percentage, the trackMasterId, whether switching tracks is offered,
 * the list of Module entries and the next TrackActivity. The inherited order places the card among
 * the others through getOrder and getSequenceNo, and isProgress and setProgress expose the
 * inherited progress flag. The accessors hand back and store the field itself, so a caller that
 * edits the returned list changes this card.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashBoardTrack extends DashBoardBaseObject implements DashBoardSequence {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("status")
    private String status;
    /**
     * Stored exactly as sent; no range is enforced here.
     */
    @SerializedName("percentage")
    private int percentage;
    @SerializedName("trackMasterId")
    private int trackMasterId;
    @SerializedName("switchTracksAvailable")
    private boolean switchTracksAvailable;
    /**
     * Stays null, not empty, when the JSON has no moduleList, so callers must check for null
     * before iterating.
     */
    @SerializedName("moduleList")
    private List<Module> moduleList = null;
    /**
     * Null when the JSON has no upcomingActivity.
     */
    @SerializedName("upcomingActivity")
    private TrackActivity upcomingActivity;

    public String getDescription() {
        return description;
    }

    public List<Module> getModuleList() {
        return moduleList;
    }

    public float getOrder() {
        return order;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public boolean getSwitchTracksAvailable() {
        return switchTracksAvailable;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackMasterId() {
        return trackMasterId;
    }

    public TrackActivity getUpcomingActivity() {
        return upcomingActivity;
    }

    public boolean isProgress() {
        return isProgress;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModuleList(List<Module> moduleList) {
        this.moduleList = moduleList;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setProgress(boolean progress) {
        isProgress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwitchTracksAvailable(boolean switchTracksAvailable) {
        this.switchTracksAvailable = switchTracksAvailable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackMasterId(int trackMasterId) {
        this.trackMasterId = trackMasterId;
    }

    public void setUpcomingActivity(TrackActivity upcomingActivity) {
        this.upcomingActivity = upcomingActivity;
    }
}
