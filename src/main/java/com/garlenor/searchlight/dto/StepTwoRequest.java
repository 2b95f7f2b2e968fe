/*
 * Holds the answers from the second job-preference step and is serialized by Gson under the
 * @SerializedName keys. The step fields can only be set through the three build methods, because
 * their setters are private. Each build method fixes the current step at TWO and picks the target
 * step: back to ONE, forward to THREE, or staying on TWO. The answer lists start as null and are
 * assigned whole through the public setters.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StepTwoRequest implements Steps {

    /** Job Preference Step key*/
    @SerializedName("jobPreferenceStep")
    private String jobPreferenceStep;
    /** Preference Step To be Updated to Server */
    @SerializedName("jobPreferenceStepToBeUpdated")
    private String jobPreferenceStepToBeUpdated;
    /**
     * The JSON key is "preferredWeeklyHours", while the Java name ends in Key; renaming the field
     * does not change the wire format, but renaming the annotation does.
     */
    @SerializedName("preferredWeeklyHours")
    private String preferredWeeklyHoursKey;
    @SerializedName("userTitleList")
    private List<String> userTitleList = null;
    @SerializedName("targetCompanyList")
    private List<String> targetCompanyList = null;
    @SerializedName("userSkillList")
    private List<String> userSkillList = null;
    @SerializedName("userIndustryList")
    private List<String> userIndustryList = null;
    @SerializedName("userDesiredHourList")
    private List<String> userDesiredHourList = null;
    @SerializedName("userJobTypeList")
    private List<String> userJobTypeList = null;

    /**
     * Private, so the step pair cannot be set to arbitrary values from outside; the build methods
     * below are the only writers.
     */
    private void setJobPreferenceStep(String jobPreferenceStep) {
        this.jobPreferenceStep = jobPreferenceStep;
    }

    private void setJobPreferenceStepToBeUpdated(String jobPreferenceStepToBeUpdated) {
        this.jobPreferenceStepToBeUpdated = jobPreferenceStepToBeUpdated;
    }


    /**
     * Current step TWO, target ONE, which is the request for going back to the first step.
     */
    public void buildTwoToOneStepRequest(){
        setJobPreferenceStepToBeUpdated(ONE);
        setJobPreferenceStep(TWO);
    }

    /**
     * Current step TWO, target THREE, which is the request for moving forward.
     */
    public void buildTwoToThreeStepRequest(){
        setJobPreferenceStepToBeUpdated(THREE);
        setJobPreferenceStep(TWO);
    }

    /**
     * Both values are TWO, so the server is asked to keep the user on the same step while the
     * answers are saved.
     */
    public void buildTwoToTwoStepRequest(){
        setJobPreferenceStepToBeUpdated(TWO);
        setJobPreferenceStep(TWO);
    }

    public String getJobPreferenceStep() {
        return jobPreferenceStep;
    }

    public String getJobPreferenceStepToBeUpdated() {
        return jobPreferenceStepToBeUpdated;
    }

    public String getPreferredWeeklyHoursKey() {
        return preferredWeeklyHoursKey;
    }

    public List<String> getTargetCompanyList() {
        return targetCompanyList;
    }

    public List<String> getUserDesiredHourList() {
        return userDesiredHourList;
    }

    public List<String> getUserIndustryList() {
        return userIndustryList;
    }

    public List<String> getUserJobTypeList() {
        return userJobTypeList;
    }

    public List<String> getUserSkillList() {
        return userSkillList;
    }

    public List<String> getUserTitleList() {
        return userTitleList;
    }

    /**
     * Wraps one value in a fresh mutable list, for example "Full-time" becomes ["Full-time"]. A
     * null argument yields [null].
     */
    public List<String> returnListWithStringValue(String val){
        List<String> list =  new ArrayList<>();
        list.add(val);
        return list;
    }

    public void setPreferredWeeklyHoursKey(String preferredWeeklyHoursKey) {
        this.preferredWeeklyHoursKey = preferredWeeklyHoursKey;
    }

    public void setTargetCompanyList(List<String> targetCompanyList) {
        this.targetCompanyList = targetCompanyList;
    }

    public void setUserDesiredHourList(List<String> userDesiredHourList) {
        this.userDesiredHourList = userDesiredHourList;
    }

    public void setUserIndustryList(List<String> userIndustryList) {
        this.userIndustryList = userIndustryList;
    }

    public void setUserJobTypeList(List<String> userJobTypeList) {
        this.userJobTypeList = userJobTypeList;
    }

    public void setUserSkillList(List<String> userSkillList) {
        this.userSkillList = userSkillList;
    }

    public void setUserTitleList(List<String> userTitleList) {
        this.userTitleList = userTitleList;
    }
}
