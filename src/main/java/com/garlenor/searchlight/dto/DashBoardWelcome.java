/*
 * Holds the welcome card of the dashboard: a name from the JSON key name, and the inherited order,
 * which both getOrder and getSequenceNo return. It has no progress accessor.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class DashBoardWelcome extends DashBoardBaseObject implements DashBoardSequence {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public float getOrder() {
        return order;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setOrder(float order) {
        this.order = order;
    }
}
