/*
 * Marker interface adding no members; implementors need only satisfy Parcelable.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcelable;

public interface Contactable extends Parcelable {
}
