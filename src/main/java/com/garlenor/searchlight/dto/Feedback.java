/*
 * Records a user's feedback on an item. It holds an action code, six boolean reason flags and
 * optional free text. It is Serializable, so it can be passed inside an Intent or Bundle.
 * hasOptionSelected tells whether the user gave any reason at all.
 */
package com.garlenor.searchlight.dto;

import java.io.Serializable;

public class Feedback implements Serializable {

    /**
     * Possible values for action. A new instance leaves action at 0, which equals ACTION_SAVE.
     */
    public static final int ACTION_ARCHIVE = 1;
    public static final int ACTION_SAVE = 0;

    private int action;

    private boolean title = false;
    private boolean location = false;
    private boolean company = false;
    private boolean expired = false;
    private boolean skills = false;
    private boolean industry = false;

    private String feedbackText;

    public int getAction() {
        return action;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    /**
     * Returns true if any of the six flags is set or non-empty text was entered. With all flags
     * false and null or "" text, it returns false.
     */
    public boolean hasOptionSelected(){
        return isTitle() || isLocation() || isCompany() || isExpired()
                || isIndustry() || isSkills() || isFeedbackTextInput();
    }

    private boolean isFeedbackTextInput() {
        // matches("") is a regex match against the empty pattern, which succeeds only for an empty
        // string. So "   " counts as entered text and makes hasOptionSelected true.
        return feedbackText != null && !feedbackText.matches("");
    }

    public boolean isCompany() {
        return company;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isIndustry() {
        return industry;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isSkills() {
        return skills;
    }

    public boolean isTitle() {
        return title;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public void setIndustry(boolean industry) {
        this.industry = industry;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public void setSkills(boolean skills) {
        this.skills = skills;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
