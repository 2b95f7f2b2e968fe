/*
 * Sorts dashboard cards by ascending order value. For example, 1.5 against 2.0 gives -1, and equal
 * orders give 0.
 */
package com.garlenor.searchlight.dto;

import java.util.Comparator;

public class DashBoardComparator implements Comparator<DashBoardBaseObject> {
    @Override
    public int compare(DashBoardBaseObject obj1, DashBoardBaseObject obj2) {
        return obj1.getOrder() > obj2.getOrder() ? 1 : obj1.getOrder() < obj2.getOrder() ? -1 : 0;
    }
}
