/*
 * Parcelable holder for a person's full name and title, with the same fields, JSON keys and parcel
 * layout as the left-side variant. The private Parcel constructor is the only constructor, so
 * instances come from CREATOR, which reads fullName and then title in the order writeToParcel
 * writes them.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeypersonsForRightSide implements Parcelable {

	@SerializedName("fullName")
	@Expose
	private String fullName;
	@SerializedName("title")
	@Expose
	private String title;

	/**
	 * 
	 * @return
	 *     The fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * 
	 * @param fullName
	 *     The fullName
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * 
	 * @return
	 *     The title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 
	 * @param title
	 *     The title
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

	/**
	 * Must read exactly what writeToParcel writes, in the same order, or the two strings come back
	 * swapped.
	 */
	private KeypersonsForRightSide(Parcel p){
		fullName=p.readString();
		title=p.readString();
	}


	public static final Creator<KeypersonsForRightSide> CREATOR = new Creator<KeypersonsForRightSide>() {
		@Override
		public KeypersonsForRightSide createFromParcel(Parcel source) {
			return new KeypersonsForRightSide(source);
		}

		@Override
		public KeypersonsForRightSide[] newArray(int size) {
			return new KeypersonsForRightSide[size];
		}
	};



}
