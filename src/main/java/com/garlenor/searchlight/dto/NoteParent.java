/*
 * Marker interface that adds nothing to Parcelable except a shared type name.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcelable;

public interface NoteParent extends Parcelable {
}
