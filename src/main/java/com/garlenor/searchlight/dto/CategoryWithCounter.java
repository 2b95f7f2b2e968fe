package com.garlenor.searchlight.dto;

/**
 * A content category with the number of its articles. The default "all" entry heads the list,
 * and selected marks the category the user tapped.
 */
public class CategoryWithCounter {

    private boolean isDefaultAllCategory;
    private String name;
    private int count;
    private boolean selected;

    public CategoryWithCounter(boolean isDefaultAllCategory, String name, int count) {
        this.isDefaultAllCategory = isDefaultAllCategory;
        this.name = name;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public boolean isDefaultAllCategory() {
        return isDefaultAllCategory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
