// Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services maps, which cannot run here): the map
// of a MapView. It keeps the markers, the camera (centre and zoom, Web Mercator like the real map) and the click
// listeners; the MapView draws it and passes it the clicks.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a MapView's markers, camera and click listeners; in this stub animateCamera jumps straight
 * to the new camera with no frames in between, unlike the Maps SDK, which animates the move.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** Returns true when it handled the click; otherwise the map centres on the marker and opens its info window. */
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    LatLng target = new LatLng(0, 0);
    float zoom = MIN_ZOOM;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        this.mapType = type;
        // Only the stored value changes in this stub, because MapView paints one plain background
        // whatever the type, unlike the Maps SDK, which switches the map imagery.
        mapView.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] added = new Marker[1];
        added[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                for (Marker other : markers) {
                    if (other != added[0]) {
                        other.hideInfoWindow();
                    }
                }
                mapView.invalidate();
            }
        });
        markers.add(added[0]);
        mapView.invalidate();
        return added[0];
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        switch (update.kind) {
            case CameraUpdate.NEW_LAT_LNG:
                target = update.latLng;
                break;
            case CameraUpdate.ZOOM_TO:
                zoom = clampZoom(update.zoom);
                break;
            case CameraUpdate.NEW_LAT_LNG_BOUNDS:
                fit(update.bounds, update.width, update.height, update.padding);
                break;
            default:
                throw new IllegalArgumentException("unknown camera update");
        }
        mapView.invalidate();
    }

    /** Moves the camera at once: this map draws no in-between frames. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void onMarkerClicked(Marker marker) {
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            target = marker.getPosition();
            marker.showInfoWindow();
        }
    }

    void onMapClicked(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    private void fit(LatLngBounds bounds, int width, int height, int padding) {
        target = bounds.getCenter();
        double worldWidth = mapView.worldSize(0f);
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0 * worldWidth;
        double spanY = (MapView.mercatorY(bounds.southwest.latitude) - MapView.mercatorY(bounds.northeast.latitude)) * worldWidth;
        double roomX = Math.max(1, width - 2 * padding);
        double roomY = Math.max(1, height - 2 * padding);
        double fitX = spanX > 0 ? log2(roomX / spanX) : MAX_ZOOM;
        double fitY = spanY > 0 ? log2(roomY / spanY) : MAX_ZOOM;
        zoom = clampZoom((float) Math.min(fitX, fitY));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float value) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }
}
