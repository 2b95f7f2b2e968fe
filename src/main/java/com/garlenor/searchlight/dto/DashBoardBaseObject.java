/*
 * Holds ordering and progress state shared by subclasses, which implement the order accessors.
 */
package com.garlenor.searchlight.dto;

public abstract class DashBoardBaseObject {
	protected float order;
	protected boolean isProgress;

	public abstract void setOrder(float order);

	public abstract float getOrder();
}
