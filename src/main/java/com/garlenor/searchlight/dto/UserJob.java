/*
 * Describes a job listing with title, URL, description, score, company, coordinates and separate
 * city, state and country parts. It also keeps UI-side state: the map marker index, the view type
 * and a Feedback object created with each instance. Identity rests on userJobId alone through
 * equals and hashCode. getJobLocationByCombinationCitStateCountry builds a display location from
 * whichever of city, state and country have text. writeToParcel and CREATOR pass a fixed subset of
 * fields in a shared order.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlenor.searchlight.utils.StringUtils;

public class UserJob implements Parcelable {
    private String jobTitle;
    private String jobUrl;
    private String jobLocation;
    private double jobLatitude;
    private double jobLongitude;
    private String jobDescription;
    private float jobScore;
    private int userJobId;
    private String companyName;
    private String companyDescription;
    /**
     * Starts as a fresh Feedback, so getFeedBack returns non-null unless setFeedBack is given
     * null.
     */
    private Feedback mFeedBack = new Feedback();
    private int mIndexMapMarker = 0;
    
    private String city;
	private String state;
	private String country;
    
    private int viewType = 0;
    
    public boolean isShowDistanceOnList() {
        return false;
    }

    /**
     * Exactly 0 in either coordinate counts as missing, so (0, 12.5) reports false. Both
     * coordinates must be non-zero for true.
     */
    public boolean isLatLongAvailable() {
        return jobLatitude != 0 && jobLongitude != 0;
    }

    /**
     * Two jobs are equal when their userJobId matches, whatever their other fields. hashCode uses
     * the same id, which Integer.hashCode returns unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserJob)) {
            return false;
        }
        return ((UserJob) o).userJobId == userJobId;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(userJobId).hashCode();
    }

    public String getCompanyName() {
        return companyName;
    }

    public Feedback getFeedBack() {
        return mFeedBack;
    }

    public int getIndexMapMarker() {
        return mIndexMapMarker;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public double getJobLatitude() {
        return jobLatitude;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public double getJobLongitude() {
        return jobLongitude;
    }

    public float getJobScore() {
        return jobScore;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getJobUrl() {
        return jobUrl;
    }

    public int getUserJobId() {
        return userJobId;
    }

    public void setFeedBack(Feedback feedback) {
        mFeedBack = feedback;
    }

    public void setIndexMapMarker(int markerIndex) {
        mIndexMapMarker = markerIndex;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setJobLatitude(double lat) {
        jobLatitude = lat;
    }

    public void setJobLongitude(double lon) {
        this.jobLongitude = lon;
    }

    public void setJobTitle(String s) {
        jobTitle = s;
    }

    public void setUserJobId(int id) {
        userJobId = id;
    }
    
    public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	
	/**
	 * Format: CITY, STATE(Province) - COUNTRY
	 * */
	public String getJobLocationByCombinationCitStateCountry(){
		// Joins the parts that have text. City and state are joined with a comma, and the country
		// follows ' - ' when a state is present or a comma when only the city precedes it. City
		// Austin, state TX and country USA give 'Austin, TX - USA'. Austin and USA alone give
		// 'Austin, USA', TX and USA give 'TX - USA', and all three empty give '--'.
		if(!StringUtils.isNullOrEmpty(city)){
			if(!StringUtils.isNullOrEmpty(state)){
				if(!StringUtils.isNullOrEmpty(country)){
					return city+", "+state+" - "+country;
				}else{
					return city+", "+state;
				}
			}else{
				if(!StringUtils.isNullOrEmpty(country)){
					return city+", "+country;
				}else{
					return city;
				}
			}
		}else{
			if(!StringUtils.isNullOrEmpty(state)){
				if(!StringUtils.isNullOrEmpty(country)){
					return state+" - "+country;
				}else{
					return state;
				}
			}else{
				if(!StringUtils.isNullOrEmpty(country)){
					return country;
				}else{
					return "--";
				}
			}
		}
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader in CREATOR must take the same sequence: four strings, a float, a string, two
        // ints, then four strings.
        dest.writeString(jobTitle);
        dest.writeString(jobUrl);
        dest.writeString(jobLocation);
        dest.writeString(jobDescription);
        dest.writeFloat(jobScore);
        dest.writeString(companyName);
        dest.writeInt(userJobId);
        dest.writeInt(mIndexMapMarker);
        dest.writeString(companyDescription);
        
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
    }

    public static final Creator CREATOR = new Creator() {
        public UserJob createFromParcel(Parcel in) {
            // Starts from the no-arg instance, so fields not in the parcel keep their initial
            // values. The coordinates and view type stay 0, and feedback is a fresh Feedback.
            UserJob userJob = new UserJob();
            userJob.jobTitle = in.readString();
            userJob.jobUrl = in.readString();
            userJob.jobLocation = in.readString();
            userJob.jobDescription = in.readString();
            userJob.jobScore = in.readFloat();
            userJob.companyName = in.readString();
            userJob.userJobId = in.readInt();
            userJob.mIndexMapMarker = in.readInt();
            userJob.companyDescription = in.readString();
            userJob.city = in.readString();
            userJob.state = in.readString();
            userJob.country = in.readString();
            return userJob;
        }

        public UserJob[] newArray(int size) {
            return new UserJob[size];
        }
    };
}
