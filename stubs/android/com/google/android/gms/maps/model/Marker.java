// Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps, which cannot run here): a
// marker on the map, made by GoogleMap.addMarker. It carries the caller's tag and can show its info window (its
// title above it); the map shows one info window at a time.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final Runnable onInfoWindowShown;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker, which passes what to do when this marker's info window opens. */
    public Marker(MarkerOptions options, Runnable onInfoWindowShown) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.onInfoWindowShown = onInfoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onInfoWindowShown.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
