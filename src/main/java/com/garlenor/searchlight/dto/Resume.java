/*
 * Holds one flag saying whether a resume is available and moves it through an Android Parcel as an
 * int. writeToParcel writes 1 for true and 0 for false. createFromParcel treats only 1 as true, so
 * any other value reads back as false.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Resume implements Parcelable {
    /**
     * Package-private, so classes in this package can read or set it without the accessors.
     */
    boolean resumeAvailable;

    public boolean isResumeAvailable() {
        return resumeAvailable;
    }

    public void setResumeAvailable(boolean resumeAvailable) {
        this.resumeAvailable = resumeAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(isResumeAvailable() ? 1 : 0);

    }

    public static final Parcelable.Creator<Resume> CREATOR = new Parcelable.Creator<Resume>() {
        @Override
        public Resume createFromParcel(Parcel source) {
            Resume resume = new Resume();
            resume.  setResumeAvailable(source.readInt() == 1);
            return resume;
        }

        @Override
        public Resume[] newArray(int size) {
            return new Resume[size];
        }
    };
}
