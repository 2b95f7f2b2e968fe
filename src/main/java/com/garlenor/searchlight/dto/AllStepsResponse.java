package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The whole job profile, returned by the profile details call and by every step submit. It carries
 * the fields of StepOneRequest, StepTwoRequest and StepFourRequest under the same keys, the step
 * the user is on, and the option lists of step one (yearsOfExp, yearsOfExpSince) and step three
 * (partTimeHrMap, key to label).
 */
public class AllStepsResponse {

    @SerializedName("jobPreferenceStep")
    private String jobPreferenceStep;

    /* Step one */
    @SerializedName("previousTitles")
    private List<String> previousTitles = null;
    @SerializedName("previousIndustries")
    private List<String> previousIndustries = null;
    @SerializedName("lastJobSearch")
    private String lastJobSearch;
    @SerializedName("educationLevelMasterId")
    private int educationLevelMasterId;
    @SerializedName("experienceLevel")
    private String experienceLevel;
    @SerializedName("yearsOfExp")
    private Integer[] yearsOfExp;
    @SerializedName("yearsOfExpSince")
    private String[] yearsOfExpSince;

    /* Steps two and three */
    @SerializedName("userTitleList")
    private List<String> userTitleList = null;
    @SerializedName("userIndustryList")
    private List<String> userIndustryList = null;
    @SerializedName("userSkillList")
    private List<String> userSkillList = null;
    @SerializedName("userDesiredHourList")
    private List<String> userDesiredHourList = null;
    @SerializedName("userJobTypeList")
    private List<String> userJobTypeList = null;
    @SerializedName("targetCompanyList")
    private List<String> targetCompanyList = null;
    /**
     * The saved weekly-hours label, "" when none is chosen.
     */
    @SerializedName("preferredWeeklyHours")
    private String preferredWeeklyHours;
    @SerializedName("partTimeHoursMatchingEnabled")
    private boolean partTimeHoursMatchingEnabled;
    @SerializedName("partTimeHrMap")
    private LinkedHashMap<String, String> partTimeHrMap;

    /* Step four */
    @SerializedName("userLocationDtoList")
    private List<UserLocationDtoList> userLocationDtoList = null;

    public int getEducationLevelMasterId() {
        return educationLevelMasterId;
    }

    public String getExperienceLevel() {
        return experienceLevel;
    }

    public String getJobPreferenceStep() {
        return jobPreferenceStep;
    }

    public String getLastJobSearch() {
        return lastJobSearch;
    }

    public LinkedHashMap<String, String> getPartTimeHrMap() {
        return partTimeHrMap;
    }

    public String getPreferredWeeklyHours() {
        return preferredWeeklyHours;
    }

    public List<String> getPreviousIndustries() {
        return previousIndustries;
    }

    public List<String> getPreviousTitles() {
        return previousTitles;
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

    public List<UserLocationDtoList> getUserLocationDtoList() {
        return userLocationDtoList;
    }

    public List<String> getUserSkillList() {
        return userSkillList;
    }

    public List<String> getUserTitleList() {
        return userTitleList;
    }

    public Integer[] getYearsOfExp() {
        return yearsOfExp;
    }

    /**
     * The years-of-experience options as text, e.g. {2, 5} gives {"2", "5"}. A null or empty array
     * gives an empty array, as in JobPreferences.
     */
    public String[] getYearsOfExperience() {
        if (yearsOfExp != null && yearsOfExp.length > 0) {
            String[] result = new String[yearsOfExp.length];
            for (int i = 0; i < yearsOfExp.length; i++) {
                result[i] = String.valueOf(yearsOfExp[i]);
            }
            return result;
        } else {
            return new String[0];
        }
    }

    /**
     * Labels for the last-job-search options, parallel to getYearsOfExperienceSinceValues. The
     * label is the value itself: step one shows the saved lastJobSearch value in the same field
     * where a picked label appears, so the two must read alike. Null when the reply has no
     * options.
     */
    public String[] getYearsOfExperienceSinceString(Context application) {
        return yearsOfExpSince == null ? null : yearsOfExpSince.clone();
    }

    /**
     * The last-job-search values; the picked one is sent back as lastJobSearch.
     */
    public String[] getYearsOfExperienceSinceValues() {
        return yearsOfExpSince;
    }

    public boolean isPartTimeHoursMatchingEnabled() {
        return partTimeHoursMatchingEnabled;
    }

    public void setPartTimeHoursMatchingEnabled(boolean partTimeHoursMatchingEnabled) {
        this.partTimeHoursMatchingEnabled = partTimeHoursMatchingEnabled;
    }

    public void setPartTimeHrMap(LinkedHashMap<String, String> partTimeHrMap) {
        this.partTimeHrMap = partTimeHrMap;
    }

    public void setYearsOfExp(Integer[] yearsOfExp) {
        this.yearsOfExp = yearsOfExp;
    }
}
