// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Play services maps, which cannot run here):
// makes the camera moves the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG, latLng, null, 0, 0, 0, 0f);
    }

    /**
     * Centres the camera on the bounds, at the highest zoom at which they fit into width x height pixels less the
     * padding on every side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_BOUNDS, null, bounds, width, height, padding, 0f);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.ZOOM_TO, null, null, 0, 0, 0, zoom);
    }
}
