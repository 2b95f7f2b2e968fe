/*
 * Bean holding one sub-topic entry on top of BaseTopic. It keeps ids and titles, and both the
 * plain and locale-specific forms of the coaching call title and the pill name. Callers choose
 * which form to show. The class has no logic beyond accessors, and every field starts as null or
 * false after the no-argument constructor.
 */
package com.garlenor.searchlight.dto;

public class SubTopicObject extends BaseTopic {
    private String cmsCallID;
    private String coachingCallTitle;
    private String localeCoachingCallTitle;
    private String localePillName;
    private String masterId;
    private String pillName;

    /**
     * Mutable selection flag, read through isChecked and written through setChecked. It defaults
     * to false.
     */
    private boolean isChecked; //holds checked state

    /**
     * No-argument constructor, so the fields are filled afterwards through the setters.
     */
    public SubTopicObject() {
    }

    public String getCmsCallID() {
        return cmsCallID;
    }

    public String getCoachingCallTitle() {
        return coachingCallTitle;
    }

    public String getLocaleCoachingCallTitle() {
        return localeCoachingCallTitle;
    }

    public String getLocalePillName() {
        return localePillName;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getPillName() {
        return pillName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCmsCallID(String cmsCallID) {
        this.cmsCallID = cmsCallID;
    }

    public void setCoachingCallTitle(String coachingCallTitle) {
        this.coachingCallTitle = coachingCallTitle;
    }

    public void setLocaleCoachingCallTitle(String localeCoachingCallTitle) {
        this.localeCoachingCallTitle = localeCoachingCallTitle;
    }

    public void setLocalePillName(String localePillName) {
        this.localePillName = localePillName;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setPillName(String pillName) {
        this.pillName = pillName;
    }
}
