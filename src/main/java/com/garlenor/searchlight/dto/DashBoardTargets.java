/*
 * Holds the targets card of the dashboard. Gson fills four counts (targeted jobs, contacts,
 * companies and their total), and the inherited order places the card. The constructor sets all
 * four counts to 0, and because Gson uses that no-argument constructor, absent keys leave 0 rather
 * than null. Unlike the other cards, the progress flag here is a field of its own, showProgress,
 * which starts true.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

public class DashBoardTargets extends DashBoardBaseObject implements DashBoardSequence{
    @SerializedName("targetJobCount")
    private Integer targetJobCount;

    @SerializedName("targetContactCount")
    private Integer targetContactCount;

    @SerializedName("targetCompanyCount")
    private Integer targetCompanyCount;

    @SerializedName("totalTargetCount")
    private Integer totalTargetCount;

    /**
     * Starts at 1 and is matched by Gson under the name isTemp when the JSON carries that key.
     */
    private int isTemp = 1;

    private boolean showProgress = true;

    /**
     * Static, so one value is shared by every instance across the process. Gson skips static
     * fields by default, so JSON does not set them.
     */
    public static boolean isFull = false;
    public static boolean isFullTablet = false;

    public DashBoardTargets() {
        targetJobCount = 0;
        targetContactCount = 0;
        targetCompanyCount = 0;
        totalTargetCount = 0;
    }

    public int getIsTemp() {
        return isTemp;
    }

    @Override
    public float getOrder() {
        return order;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public Integer getTargetCompanyCount() {
        return targetCompanyCount;
    }

    public Integer getTargetContactCount() {
        return targetContactCount;
    }

    public Integer getTargetJobCount() {
        return targetJobCount;
    }

    public Integer getTotalTargetCount() {
        return totalTargetCount;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setIsTemp(int isTemp) {
        this.isTemp = isTemp;
    }

    @Override
    public void setOrder(float order) {
        this.order = order;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setTargetCompanyCount(Integer targetCompanyCount) {
        this.targetCompanyCount = targetCompanyCount;
    }

    public void setTargetContactCount(Integer targetContactCount) {
        this.targetContactCount = targetContactCount;
    }

    public void setTargetJobCount(Integer targetJobCount) {
        this.targetJobCount = targetJobCount;
    }

    public void setTotalTargetCount(Integer totalTargetCount) {
        this.totalTargetCount = totalTargetCount;
    }

}
