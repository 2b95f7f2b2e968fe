/*
 * Wraps a TreeMap from Integer keys to EducationValueAndSequence entries so it can travel as a
 * Parcel. The TreeMap keeps entries in ascending key order. writeToParcel writes the whole map,
 * and the protected constructor, reached through CREATOR, reads it back into a fresh map.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TreeMap;

public class EducationLevelDto implements Parcelable {

    private TreeMap<Integer, EducationValueAndSequence> educationLevelNew;

    protected EducationLevelDto(Parcel in) {
        // readMap fills an existing map, so it must not be null
        educationLevelNew = new TreeMap<>();
        // The EducationValueAndSequence class loader lets readMap find that class's CREATOR when
        // rebuilding values.
        in.readMap(educationLevelNew, EducationValueAndSequence.class.getClassLoader());
    }

    public static final Creator<EducationLevelDto> CREATOR = new Creator<EducationLevelDto>() {
        @Override
        public EducationLevelDto createFromParcel(Parcel in) {
            return new EducationLevelDto(in);
        }

        @Override
        public EducationLevelDto[] newArray(int size) {
            return new EducationLevelDto[size];
        }
    };

    /**
     * Returns the map itself, not a copy, so edits through it change this object.
     */
    public TreeMap<Integer, EducationValueAndSequence> getEducationLevelNew() {
        return educationLevelNew;
    }

    public void setEducationLevelNew(TreeMap<Integer, EducationValueAndSequence> educationLevelNew) {
        this.educationLevelNew = educationLevelNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written as a Parcelable along with its class name, so that readMap can
        // recreate it.
        dest.writeMap(educationLevelNew);
    }
}
