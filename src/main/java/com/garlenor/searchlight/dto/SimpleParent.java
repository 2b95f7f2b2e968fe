/*
 * Minimal Parent that stores a replaceable child list and always reports itself as not initially
 * expanded. Its constructor is protected, so instances come from subclasses or from this package.
 */
package com.garlenor.searchlight.dto;

import java.util.List;

public class SimpleParent<C> implements Parent<C> {
    private List<C> mChildList;

    protected SimpleParent(List<C> childList) {
        mChildList = childList;
    }

    @Override
    public List<C> getChildList() {
        return mChildList;
    }

    public void setChildList(List<C> childList) {
        this.mChildList = childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
