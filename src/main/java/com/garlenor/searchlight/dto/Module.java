package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tracked module as read by Gson. Modules sort by phaseorder, and activityList stays null when
 * the JSON omits it.
 */
public class Module implements Comparable<Module> {

	@SerializedName("activityList")
	private List<TrackActivity> activityList = null;
	@SerializedName("completedActivityCount")
	private int completedActivityCount;
	@SerializedName("id")
	private int id;
	@SerializedName("locale_title")
	private String localeTitle;
	@SerializedName("phaseorder")
	private int phaseorder;
	@SerializedName("status")
	private String status;
	@SerializedName("totalActivityCount")
	private int totalActivityCount;

	/**
	 * 
	 * @return The activityList
	 */
	public List<TrackActivity> getActivityList() {
		return activityList;
	}

	/**
	 * 
	 * @param activityList
	 *            The activityList
	 */
	public void setActivityList(List<TrackActivity> activityList) {
		this.activityList = activityList;
	}

	/**
	 * 
	 * @return The completedActivityCount
	 */
	public int getCompletedActivityCount() {
		return completedActivityCount;
	}

	/**
	 * 
	 * @param completedActivityCount
	 *            The completedActivityCount
	 */
	public void setCompletedActivityCount(int completedActivityCount) {
		this.completedActivityCount = completedActivityCount;
	}

	/**
	 * 
	 * @return The id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 
	 * @return The localeTitle
	 */
	public String getLocaleTitle() {
		return localeTitle;
	}

	/**
	 * 
	 * @param localeTitle
	 *            The locale_title
	 */
	public void setLocaleTitle(String localeTitle) {
		this.localeTitle = localeTitle;
	}

	/**
	 * 
	 * @return The phaseorder
	 */
	public int getPhaseorder() {
		return phaseorder;
	}

	/**
	 * 
	 * @param phaseorder
	 *            The phaseorder
	 */
	public void setPhaseorder(int phaseorder) {
		this.phaseorder = phaseorder;
	}

	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 
	 * @return The totalActivityCount
	 */
	public int getTotalActivityCount() {
		return totalActivityCount;
	}

	/**
	 * 
	 * @param totalActivityCount
	 *            The totalActivityCount
	 */
	public void setTotalActivityCount(int totalActivityCount) {
		this.totalActivityCount = totalActivityCount;
	}

	/**
	 * Sorts by ascending phaseorder, so 1 against 3 gives -2. The subtraction assumes values stay
	 * far from the int limits, or the sign can flip.
	 */
	@Override
	public int compareTo(Module another) {
        int compareInteger = another.getPhaseorder();
		return phaseorder - compareInteger;
	}

}
