/*
 * Parcelable holder for a person's full name and title, mapped from the fullName and title JSON
 * keys. Its only constructor is private and takes a Parcel, so other code cannot call new on it.
 * CREATOR builds instances by reading fullName and then title, the same order writeToParcel writes
 * them.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeypersonsForLeftSide implements Parcelable {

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

	public static final Creator<KeypersonsForLeftSide> CREATOR = new Creator<KeypersonsForLeftSide>() {
		@Override
		public KeypersonsForLeftSide createFromParcel(Parcel source) {
			return new KeypersonsForLeftSide(source);
		}

		@Override
		public KeypersonsForLeftSide[] newArray(int size) {
			return new KeypersonsForLeftSide[size];
		}
	};

	/**
	 * The read order must mirror writeToParcel. Swapping these two lines would put the title in
	 * fullName and the name in title.
	 */
	private KeypersonsForLeftSide(Parcel p){
		fullName=p.readString();
		title=p.readString();
	}
	}
