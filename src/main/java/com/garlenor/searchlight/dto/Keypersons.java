/*
 * Parcelable holder for a person's full name and title, filled by Gson from the fullName and title
 * JSON keys. writeToParcel writes fullName and then title, and the protected Parcel constructor
 * reads them in that order when CREATOR rebuilds an instance.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Keypersons implements Parcelable {
	@SerializedName("fullName")
	@Expose
	private String fullName;
	@SerializedName("title")
	@Expose
	private String title;

	/**
	 * Declaring the Parcel constructor removes the implicit default one, so this keeps plain
	 * construction of an empty instance possible.
	 */
	public Keypersons() {
	}

	/**
	 * 
	 * @return The fullName
	 */
	public String getFullName() {
	return fullName;
	}

	/**
	 * 
	 * @param fullName
	 *            The fullName
	 */
	public void setFullName(String fullName) {
	this.fullName = fullName;
	}

	/**
	 * 
	 * @return The title
	 */
	public String getTitle() {
	return title;
	}

	/**
	 * 
	 * @param title
	 *            The title
	 */
	public void setTitle(String title) {
	this.title = title;
	}

	@Override
	public int describeContents() {
	return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	dest.writeString(fullName);
	dest.writeString(title);

	}

	public static final Creator<Keypersons> CREATOR =
			new Creator<Keypersons>() {
							@Override
							public Keypersons createFromParcel(Parcel in) {
							return new Keypersons(in);
							}

							@Override
					public Keypersons[] newArray(int size) {
								return new Keypersons[size];
					}
				};

	/**
	 * Reads in the same order that writeToParcel writes: fullName first, then title.
	 */
	protected Keypersons(Parcel in) {
		fullName = in.readString();
		title = in.readString();

	}

}
