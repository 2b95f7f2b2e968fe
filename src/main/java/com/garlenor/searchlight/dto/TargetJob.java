/*
 * Holds a job target: the shared detail fields plus a company rating, which is written to a Parcel
 * after the base section.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetJob extends TargetDetailBase implements Parcelable{

	private float companyRating;

	public TargetJob() {
		super();
	}

	public float getCompanyRating() {
		return companyRating;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(companyRating);
	}

	/**
	 * Reads in the same order as writeToParcel: the base section through readFromParcel first,
	 * then the rating.
	 */
	protected TargetJob(Parcel in) {
		readFromParcel(in);
		companyRating = in.readFloat();
	}

	public static final Creator<TargetJob> CREATOR = new Creator<TargetJob>() {
		@Override
		public TargetJob createFromParcel(Parcel in) {
			return new TargetJob(in);
		}

		@Override
		public TargetJob[] newArray(int size) {
			return new TargetJob[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
