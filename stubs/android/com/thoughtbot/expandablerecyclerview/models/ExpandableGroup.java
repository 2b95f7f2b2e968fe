// Stand-in for com.thoughtbot.expandablerecyclerview.models.ExpandableGroup (thoughtbot expandablerecyclerview; the
// only served version is built on the old support library): a titled group of items that an
// ExpandableRecyclerViewAdapter shows as one header row followed, while expanded, by one row per item.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcelable;

import java.util.List;

public class ExpandableGroup<T extends Parcelable> {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
