/*
 * An expandable list group whose children are TrackActivity items; it passes the title and items
 * to ExpandableGroup and also keeps them in its own fields for getHeading and getActivities.
 */
package com.garlenor.searchlight.view;

import com.garlenor.searchlight.dto.TrackActivity;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ModuleWithActivity extends ExpandableGroup<TrackActivity> {

    private List<TrackActivity> trackActivities;
    private String heading;

    public ModuleWithActivity(int widgetType, String title, List<TrackActivity> items) {
        super(title, items);
        heading = title;
        trackActivities = items;
    }

    public List<TrackActivity> getActivities() {
        return trackActivities;
    }

    public String getHeading() {
        return heading;
    }
}
