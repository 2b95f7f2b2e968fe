/*
 * Carries three match counts for a dashboard entry, while ordering and progress state live in the
 * inherited base fields. getOrder and getSequenceNo both return the same stored order. New
 * instances start with isTemp set to 1 until setIsTemp changes it.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class DashBoardAutomated extends DashBoardBaseObject implements
		DashBoardSequence {
	@SerializedName("totalMatchCount")
	private int totalMatchCount;
	@SerializedName("otherMatchCount")
	private int otherMatchCount;
	@SerializedName("greatMatchCount")
	private int greatMatchCount;
	private int isTemp;
	/**
	 * Sets isTemp to 1, so each newly built instance starts flagged.
	 */
	public DashBoardAutomated() {
		isTemp = 1;
	}

	public int getTotalMatchCount() {
		return totalMatchCount;
	}

	public void setTotalMatchCount(int totalMatchCount) {
		this.totalMatchCount = totalMatchCount;
	}

	public int getOtherMatchCount() {
		return otherMatchCount;
	}

	public void setOtherMatchCount(int otherMatchCount) {
		this.otherMatchCount = otherMatchCount;
	}

	public int getGreatMatchCount() {
		return greatMatchCount;
	}

	public void setGreatMatchCount(int greatMatchCount) {
		this.greatMatchCount = greatMatchCount;
	}

	public int getIsTemp() {
		return isTemp;
	}

	public void setIsTemp(int isTemp) {
		this.isTemp = isTemp;
	}

	@Override
	public void setOrder(float order) {
		this.order = order;

	}

	@Override
	public float getOrder() {

		return order;
	}

	/**
	 * Returns the same inherited order value as getOrder.
	 */
	@Override
	public float getSequenceNo() {
		return this.order;
	}

	public void setShowProgress(boolean isShowProgress) {
		this.isProgress = isShowProgress;
	}

	public boolean isShowProgress() {
		return this.isProgress;
	}
}
