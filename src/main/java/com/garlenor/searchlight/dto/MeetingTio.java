/*
 * Describes a coaching meeting: an optional id, start and end date strings, a coach id, the chosen
 * coaching calls and a location preference. Gson fills it using the SerializedName keys, and it
 * travels between components as a Parcelable. writeToParcel and the protected Parcel constructor
 * share one field order. The nullable meetingId is preceded by a presence byte so that null
 * survives the trip.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MeetingTio implements Parcelable {
  @SerializedName("meetingId")
  private Integer meetingId;
  @SerializedName("startDate")
  private String startDate;
  @SerializedName("endDate")
  private String endDate;
  @SerializedName("coachId")
  private int coachID = 0;
  @SerializedName("selectedCoachingCallList")
  private List<SelectedCoachingCallList> selectedCoachingCallList = null;
  @SerializedName("locationPreference")
  private int locationPreference;

  public MeetingTio() {
  }

  /**
   * 
   * @return
   *     The meetingId
   */
  public Integer getMeetingId() {
    return meetingId;
  }

  /**
   * 
   * @param meetingId
   *     The meetingId
   */
  public void setMeetingId(Integer meetingId) {
    this.meetingId = meetingId;
  }

  /**
   * 
   * @return
   *     The startDate
   */
  public String getStartDate() {
    return startDate;
  }

  /**
   * 
   * @param startDate
   *     The startDate
   */
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  /**
   * 
   * @return
   *     The endDate
   */
  public String getEndDate() {
    return endDate;
  }

  /**
   * 
   * @param endDate
   *     The endDate
   */
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  /**
   * 
   * @return
   *     The coachId
   */
  public int getCoachID() {
    return coachID;
  }

  /**
   * 
   * @param coachID
   *     The coachId
   */
  public void setCoachID(int coachID) {
    this.coachID = coachID;
  }

  /**
   * 
   * @return
   *     The selectedCoachingCallList
   */
  public List<SelectedCoachingCallList> getSelectedCoachingCallList() {
    return selectedCoachingCallList;
  }

  /**
   * 
   * @param selectedCoachingCallList
   *     The selectedCoachingCallList
   */
  public void setSelectedCoachingCallList(List<SelectedCoachingCallList> selectedCoachingCallList) {
    this.selectedCoachingCallList = selectedCoachingCallList;
  }

  /**
   * 
   * @return
   *     The locationPreference
   */
  public int getLocationPreference() {
    return locationPreference;
  }

  /**
   * 
   * @param locationPreference
   *     The locationPreference
   */
  public void setLocationPreference(int locationPreference) {
    this.locationPreference = locationPreference;
  }

@Override
public int describeContents() {
	return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
    // writeInt cannot carry null, so a byte of 0 or 1 first marks whether an id follows. The
    // Parcel constructor checks this byte before it reads the int.
    if (meetingId == null) {
        dest.writeByte((byte) (0x00));
    } else {
        dest.writeByte((byte) (0x01));
        dest.writeInt(meetingId);
    }
    dest.writeString(startDate);
    dest.writeString(endDate);
   dest.writeInt(coachID);
    // Each element is written through its own writeToParcel. The Parcel constructor reads them
    // back with SelectedCoachingCallList.CREATOR.
    dest.writeTypedList(selectedCoachingCallList);
    dest.writeInt(locationPreference);
}

  /**
   * Reads fields in exactly the order writeToParcel writes them, so a change to either side must
   * be mirrored in the other.
   */
  protected MeetingTio(Parcel in) {
    if (in.readByte() == 0x00) {
      meetingId = null;
    } else {
      meetingId = in.readInt();
    }
    startDate = in.readString();
    endDate = in.readString();
    coachID = in.readInt();
    // readTypedList fills an existing list rather than returning one, so a fresh list is created
    // before the read.
    selectedCoachingCallList = new ArrayList<SelectedCoachingCallList>();
    in.readTypedList(selectedCoachingCallList, SelectedCoachingCallList.CREATOR);
    locationPreference = in.readInt();
  }

  public static final Creator<MeetingTio> CREATOR =
          new Creator<MeetingTio>() {
            @Override
            public MeetingTio createFromParcel(Parcel in) {
            return new MeetingTio(in);
            }

           @Override
          public MeetingTio[] newArray(int size) {
            return new MeetingTio[size];
           }
        };

}
