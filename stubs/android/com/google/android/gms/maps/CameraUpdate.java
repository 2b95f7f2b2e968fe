// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Play services maps, which cannot run here): one
// camera move, made by CameraUpdateFactory and carried out by GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final int NEW_LAT_LNG = 1;
    static final int NEW_LAT_LNG_BOUNDS = 2;
    static final int ZOOM_TO = 3;

    final int kind;
    final LatLng latLng;
    final LatLngBounds bounds;
    final int width;
    final int height;
    final int padding;
    final float zoom;

    CameraUpdate(int kind, LatLng latLng, LatLngBounds bounds, int width, int height, int padding, float zoom) {
        this.kind = kind;
        this.latLng = latLng;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.zoom = zoom;
    }
}
