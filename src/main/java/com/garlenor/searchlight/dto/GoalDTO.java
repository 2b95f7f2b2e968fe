/*
 * Describes one selectable goal from the server, with Gson reading the snake_case JSON keys into
 * camelCase fields. Besides the server data, it holds a local isSelected flag that callers toggle
 * with setSelected.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class GoalDTO {

    public GoalDTO() {}

    public Integer getAssociatedTrackId() {
        return associatedTrackId;
    }

    public String getLocaleTitle() {
        return localeTitle;
    }

    public Integer getMasterId() {
        return masterId;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getUnspecifiedFlag() {
        return unspecifiedFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAssociatedTrackId(Integer associatedTrackId) {
        this.associatedTrackId = associatedTrackId;
    }

    public void setLocaleTitle(String localeTitle) {
        this.localeTitle = localeTitle;
    }

    public void setMasterId(Integer masterId) {
        this.masterId = masterId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnspecifiedFlag(Boolean unspecifiedFlag) {
        this.unspecifiedFlag = unspecifiedFlag;
    }


    /**
     * The annotations map the server's snake_case keys, such as "associated_track_id", onto these
     * camelCase fields. Renaming a field does not change its key.
     */
    @SerializedName("associated_track_id")
    private Integer associatedTrackId;
    @SerializedName("locale_title")
    private String localeTitle;
    @SerializedName("master_id")
    private Integer masterId;
    @SerializedName("title")
    private String title;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is absent.
     */
    @SerializedName("unspecified_flag")
    private Boolean unspecifiedFlag;

    /**
     * Not tied to a server key. It starts false and changes only through setSelected. Because a
     * no-arg constructor exists, the initializer also runs when Gson creates an instance.
     */
    private boolean isSelected = false;
}
