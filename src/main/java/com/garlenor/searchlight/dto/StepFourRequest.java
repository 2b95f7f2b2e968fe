/*
 * Builds a job-preference request body holding the current step, the step to update to, a job type
 * and a list of user locations. The two step fields have private setters, so callers can set them
 * only through the two build methods, and both of those set the current step to "THREE".
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StepFourRequest {

    @SerializedName("jobPreferenceStep")
    private String jobPreferenceStep;
    @SerializedName("jobType")
    private String jobType;
    @SerializedName("jobPreferenceStepToBeUpdated")
    private String jobPreferenceStepToBeUpdated;

    /**
     * Sets the step to update to as "COMPLETED" and the current step as "THREE".
     */
    public  void buildFourToCompleteStepRequest() {
        setJobPreferenceStepToBeUpdated("COMPLETED");
        setJobPreferenceStep("THREE");
    }
    /**
     * Keeps the current step at "THREE" but sets the step to update to as "TWO". Neither build
     * method touches jobType or the location list.
     */
    public  void buildFourToThreeStepRequest() {
        setJobPreferenceStepToBeUpdated("TWO");
        setJobPreferenceStep("THREE");
    }

    @SerializedName("userLocationDtoList")
    private List<UserLocationDtoList> userLocationDtoList = null;

    public String getJobPreferenceStep() {
        return jobPreferenceStep;
    }

    public String getJobPreferenceStepToBeUpdated() {
        return jobPreferenceStepToBeUpdated;
    }

    public String getJobType() {
        return jobType;
    }

    public List<UserLocationDtoList> getUserLocationDtoList() {
        return userLocationDtoList;
    }

    private void setJobPreferenceStep(String jobPreferenceStep) {
        this.jobPreferenceStep = jobPreferenceStep;
    }

    private void setJobPreferenceStepToBeUpdated(String jobPreferenceStepToBeUpdated) {
        this.jobPreferenceStepToBeUpdated = jobPreferenceStepToBeUpdated;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setUserLocationDtoList(List<UserLocationDtoList> userLocationDtoList) {
        this.userLocationDtoList = userLocationDtoList;
    }
}
