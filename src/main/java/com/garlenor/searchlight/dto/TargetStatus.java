/*
 * Describes one status option with a display value, a sequence number, a key and an enabled flag,
 * and sorts by sequence number. Unlike the DTOs beside it, it is neither Parcelable nor annotated
 * for Gson.
 */
package com.garlenor.searchlight.dto;

public class TargetStatus implements Comparable<TargetStatus> {

    private String targetValue;
    private boolean enabledStatus = true;
    private Integer targetSequenceNumber;
    private String targetStatusKey;

    public TargetStatus(String targetValue, Integer targetSequenceNumber, String targetStatusKey,boolean enabledStatus) {
        this.targetValue = targetValue;
        this.targetSequenceNumber = targetSequenceNumber;
        this.targetStatusKey = targetStatusKey;
        this.enabledStatus = enabledStatus;
    }

    /**
     * The getter is private; compareTo reads it from the other instance, which Java allows within
     * the same class.
     */
    private Integer getSequenceNumber() {
        return this.targetSequenceNumber;
    }

    public String getTargetStatusKey() {
        return targetStatusKey;
    }

    public String getValue() {
        return this.targetValue;
    }

    public boolean isEnabledStatus() {
        return enabledStatus;
    }

    public void setEnabledStatus(boolean enabledStatus) {
        this.enabledStatus = enabledStatus;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.targetSequenceNumber = sequenceNumber;
    }

    public void setTargetStatusKey(String targetStatusKey) {
        this.targetStatusKey = targetStatusKey;
    }

    public void setValue(String jobSearchStatus) {
        this.targetValue = jobSearchStatus;
    }

    /**
     * The text covers only the value and the sequence number, not the key or the enabled flag.
     */
    @Override
    public String toString() {
        return "TargetValueAndSequence{" +
                "value='" + targetValue + '\'' +
                ", sequenceNumber=" + targetSequenceNumber +
                '}';
    }

    /**
     * Orders ascending by sequence number: this 3 against item 5 gives 3 - 5 = -2, so this sorts
     * first. Both sequence numbers are unboxed to int.
     */
    @Override
    public int compareTo(TargetStatus item) {
        int compareQuantity = item.getSequenceNumber();
        return this.targetSequenceNumber - compareQuantity;
    }
}
