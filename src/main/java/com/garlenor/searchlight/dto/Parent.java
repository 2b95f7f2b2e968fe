/*
 * Contract for an item that owns a list of children of type C and reports whether it starts
 * expanded.
 */
package com.garlenor.searchlight.dto;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();
    boolean isInitiallyExpanded();

}
