/*
 * Holds one module's name, numeric id, activity counts and list of TrackActivity entries, plus a
 * mutable expand flag, and formats the id and the counts into display strings.
 */
package com.garlenor.searchlight.dto;

import java.util.ArrayList;
import java.util.List;

public class ModuleWithActivityTablet {
    private String name;
    private List<TrackActivity> mData;
    private int totalActivity;
    private int completedActivity;
    private int mId;
    private boolean inExpand = false;

    public ModuleWithActivityTablet(int totalActivity, int completedActivity,
                                    String name, List<TrackActivity> mData, int mId) {
        this.name = name;
        this.totalActivity = totalActivity;
        this.completedActivity = completedActivity;
        this.mData = mData;
        this.mId = mId;
    }

    /**
     * Joins completed and total with a slash and no spaces, so 3 and 5 give "3/5"; nothing is
     * divided, so a zero total is fine.
     */
    public String getActivityStatus() {
        return completedActivity + "/" + totalActivity;
    }

    public String getName() {
        // Puts the id in front of the stored name, so mId 2 and name "Intro" give "2. Intro";
        // setName changes only the part after the prefix.
        return  mId + ". " + name;
    }

    public boolean isInExpand() {
        return inExpand;
    }

    public void setInExpand(boolean inExpand) {
        this.inExpand = inExpand;
    }

    public List<TrackActivity> getmData() {
        return mData;
    }

    public void setmData(ArrayList<TrackActivity> mData) {
        this.mData = mData;
    }

    public void setName(String name) {
        this.name = name;
    }
}
