/*
 * Holds a user's job search preferences and carries them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order, so the two must always change together. Desired hours and job kinds are kept as
 * integer codes in two lists. The boolean is/set pairs read and edit those lists by code: 1 and 2
 * in desiredHours, and 1, 2 and 3 in jobType. Those pairs expect the lists to be non-null, which
 * holds after a parcel read or after the list setters have run.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JobPreferences implements Parcelable {
	private String[] jobTitles, industry, userJobSkills;
	private String location, miles, city, state, postalCode, country, orianNoOfDays, experienceLevel;
	private int[] yearsOfExp;
	/**
	 * Both lists stay null on a new instance until setJobType, setDesiredHours or a parcel read
	 * fills them. Until then, every is/set pair below throws NullPointerException.
	 */
	private ArrayList<Integer> jobType, desiredHours;
	public ArrayList<Integer> getDesiredHours() {
        return desiredHours;
    }

    public void setDesiredHours(ArrayList<Integer> desiredHours) {
        this.desiredHours = desiredHours;
    }

    public ArrayList<Integer> getJobType() {
        return jobType;
    }

    public void setJobType(ArrayList<Integer> jobType) {
        this.jobType = jobType;
    }

    private static final String CONTRACT = "Contract";
	private static final String PART_TIME = "Part time";
	private static final String FULL_TIME = "Full time";
	private static final String PERMANENT = "Permanent";
	private static final String TELECOMMUTE = "Telecommute";
	private int educationLevelMasterId;
	/**
	 * Builds a new instance by reading fields in exactly the order writeToParcel writes them.
	 * Adding, removing or moving one read shifts every later field.
	 */
	public static final Parcelable.Creator CREATOR = new Creator() {
		public JobPreferences createFromParcel(Parcel source) {
			JobPreferences jobPreferences = new JobPreferences();
			jobPreferences.jobTitles = source.createStringArray();
			jobPreferences.industry = source.createStringArray();
			jobPreferences.userJobSkills = source.createStringArray();

			jobPreferences.location = source.readString();
			jobPreferences.miles = source.readString();
			jobPreferences.city  = source.readString();
			jobPreferences.state  = source.readString();
			jobPreferences.postalCode  = source.readString();
			jobPreferences.country = source.readString();
			// readList fills a list that already exists, so an empty one is created first.
			// Integer's class loader is enough because the list holds only boxed ints.
			jobPreferences.desiredHours = new ArrayList<Integer>();
			source.readList(jobPreferences.desiredHours, Integer.class
					.getClassLoader());
			jobPreferences.jobType = new ArrayList<Integer>();
			source.readList(jobPreferences.jobType, Integer.class
					.getClassLoader());
			jobPreferences.experienceLevel = source.readString();
			jobPreferences.orianNoOfDays = source.readString();
			jobPreferences.educationLevelMasterId = source.readInt();
			// The years array is read last because writeToParcel writes it last.
			jobPreferences.yearsOfExp = source.createIntArray();
			return jobPreferences;
		}

		public JobPreferences[] newArray(int size) {
			return new JobPreferences[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the format that CREATOR reads. Keep both in step when a field is added.
	 */
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeStringArray(jobTitles);
		dest.writeStringArray(industry);
		dest.writeStringArray(userJobSkills);
		dest.writeString(location);
		dest.writeString(miles);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(postalCode);
		dest.writeString(country);
		
		dest.writeList(desiredHours);
		dest.writeList(jobType);

		dest.writeString(experienceLevel);
		dest.writeString(orianNoOfDays);
		dest.writeInt(educationLevelMasterId);

		dest.writeIntArray(yearsOfExp);
	}

	// Getters
	public String[] getJobTitles() {
		return jobTitles;
	}

	public String[] getIndustry() {
		return industry;
	}

	public String[] getSkills() {
		return userJobSkills;
	}
	
	public String getLocation() {
		return location;
	}
	
	public String getMiles() {
		return miles;
	}

	public String getCity() {
		return city;
	}
	
	public String getState() {
		return state;
	}
	
	public String getPostalCode() {
		return postalCode;
	}
	
	public String getCountry() {
		return country;
	}

	public String getOrianNoOfDays() {
		return orianNoOfDays;
	}

	// Setters
	public void setJobTitles(String[] jobTitles) {
		this.jobTitles = jobTitles;
	}

	public void setIndustry(String[] industry) {
		this.industry = industry;
	}

	public void setSkills(String[] skills) {
		this.userJobSkills = skills;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setMiles(String miles) {
		this.miles = miles;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}

	public void setOrianNoOfDays(String days) {
		this.orianNoOfDays = days;
	}

	public String getExperienceLevel() {
		return experienceLevel;
	}

	public void setExperienceLevel(String experienceLevel) {
		this.experienceLevel = experienceLevel;
	}

	public int getEducationLevelMasterId() {
		return educationLevelMasterId;
	}

	public void setEducationLevelMasterId(int educationLevelMasterId) {
		this.educationLevelMasterId = educationLevelMasterId;
	}

	/**
	 * Converts the stored years one for one, e.g. {2, 5} gives {"2", "5"}. A null or empty array
	 * gives a new zero-length array, so callers never get null.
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
	 * Part time is code 2 in desiredHours.
	 */
	public boolean isPartTime() {
		return desiredHours.contains(2);
	}

	/**
	 * true appends 2 even when it is already there, so two calls leave two entries, and isPartTime
	 * stays true after one false. List.remove(int) removes by position, so indexOf supplies the
	 * index of the first 2. If 2 is absent, indexOf gives -1 and remove throws
	 * IndexOutOfBoundsException.
	 */
	public void setPartTime(boolean isPartTime) {
		int index;
		if (isPartTime) {
			desiredHours.add(2);
		} else {
			index = desiredHours.indexOf(2);
			desiredHours.remove(index);
		}
	}

	/**
	 * Full time is code 1 in desiredHours.
	 */
	public boolean isFullTime() {
		return desiredHours.contains(1);
	}


	/**
	 * Same add or remove-first rule as setPartTime, using code 1. Calling it with false when 1 is
	 * absent throws.
	 */
	public void setFullTime(boolean isFullTime) {
		int index;
		if (isFullTime) {
			desiredHours.add(1);
		} else {
			index = desiredHours.indexOf(1);
			desiredHours.remove(index);
		}
	}

	public boolean isContract() {
		return jobType.contains(1);
	}
	
	/**
	 * Contract is code 1 in jobType, added or removed with the same rules as setPartTime.
	 */
	public void setContract(boolean isContract) {
		int index;
		if (isContract) {
			jobType.add(1);
		} else {
			index = jobType.indexOf(1);
			jobType.remove(index);
		}
	}
	
	public boolean isTelecommute() {
		return jobType.contains(3);
	}

	/**
	 * Telecommute is code 3 in jobType. false removes only the first 3 and throws if there is
	 * none.
	 */
	public void setTelecommute(boolean isTelecommute) {
		int index;
		if (isTelecommute) {
			jobType.add(3);
		} else {
			index = jobType.indexOf(3);
			jobType.remove(index);
		}
	}

	public boolean isPermanent() {
		return jobType.contains(2);
	}
	
	/**
	 * Permanent is code 2 in jobType. Passing false when 2 is absent throws
	 * IndexOutOfBoundsException.
	 */
	public void setPermanent(boolean isPermanent) {
		int index;
		if (isPermanent) {
			jobType.add(2);
		} else {
			index = jobType.indexOf(2);
			jobType.remove(index);
		}
	}

}
