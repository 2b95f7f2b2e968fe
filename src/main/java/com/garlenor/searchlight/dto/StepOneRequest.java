/*
 * Holds the answers from the first job-preference step, and Gson turns it into JSON using the
 * @SerializedName keys, so renaming a Java field leaves the JSON key unchanged. Callers fill the
 * fields through the setters, wrapping single answers with returnListWithStringValue where a list
 * is expected. They then call buildOneTwoStepRequest so the request carries both the current step
 * and the step to move to. The two list fields stay null until a setter assigns them.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * StepOneRequest for sending the job preference step one details to server in {@link #buildOneTwoStepRequest()}
 */
public class StepOneRequest implements Steps {

    /* EducationLevelMasterId*/
    @SerializedName("educationLevelMasterId")
    private int educationLevelMasterId;
    /* Experience Level*/
    @SerializedName("experienceLevel")
    private String experienceLevel;
    /** JobPreferenceStep*/
    @SerializedName("jobPreferenceStep")
    private String jobPreferenceStep;
    /** Preference Step To be Updated to Server */
    @SerializedName("jobPreferenceStepToBeUpdated")
    private String jobPreferenceStepToBeUpdated;
    /** Last Job Search string*/
    @SerializedName("lastJobSearch")
    private String lastJobSearch;
    /** Previous Industries */
    @SerializedName("previousIndustries")
    private List<String> previousIndustries = null;
    /** Previous Titles*/
    @SerializedName("previousTitles")
    private List<String> previousTitles = null;

    /**
     * Stamps the request as sent from step ONE and asks for step TWO next, so the JSON carries
     * "ONE" and "TWO" from the Steps constants. It overwrites any step values set earlier, so call
     * it after the setters if both are used.
     */
    public void buildOneTwoStepRequest(){
        setJobPreferenceStepToBeUpdated(TWO);
        setJobPreferenceStep(ONE);
    }

    public int getEducationLevelMasterId() {
        return educationLevelMasterId;
    }

    public String getExperienceLevel() {
        return experienceLevel;
    }

    public String getJobPreferenceStep() {
        return jobPreferenceStep;
    }

    public String getJobPreferenceStepToBeUpdated() {
        return jobPreferenceStepToBeUpdated;
    }

    public String getLastJobSearch() {
        return lastJobSearch;
    }

    public List<String> getPreviousIndustries() {
        return previousIndustries;
    }

    public List<String> getPreviousTitles() {
        return previousTitles;
    }

    /**
     * Builds a new mutable one-element list around a single value: "Retail" becomes ["Retail"],
     * ready for setPreviousIndustries or setPreviousTitles. A null val gives [null], not an empty
     * list.
     */
    public List<String> returnListWithStringValue(String val){
        List<String> list =  new ArrayList<>();
        list.add(val);
        return list;
    }

    public void setEducationLevelMasterId(int educationLevelMasterId) {
        this.educationLevelMasterId = educationLevelMasterId;
    }

    public void setExperienceLevel(String experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public void setJobPreferenceStep(String jobPreferenceStep) {
        this.jobPreferenceStep = jobPreferenceStep;
    }

    public void setJobPreferenceStepToBeUpdated(String jobPreferenceStepToBeUpdated) {
        this.jobPreferenceStepToBeUpdated = jobPreferenceStepToBeUpdated;
    }

    public void setLastJobSearch(String lastJobSearch) {
        this.lastJobSearch = lastJobSearch;
    }

    /**
     * Keeps the caller's list object itself, so changes made to it later still appear when the
     * request is serialized.
     */
    public void setPreviousIndustries(List<String> previousIndustries) {
        this.previousIndustries = previousIndustries;
    }

    /**
     * Same as setPreviousIndustries: the caller's list reference is stored as given.
     */
    public void setPreviousTitles(List<String> previousTitles) {
        this.previousTitles = previousTitles;
    }


}
