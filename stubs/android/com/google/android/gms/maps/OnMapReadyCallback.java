// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Play services maps, which cannot run here):
// told by MapView.getMapAsync once the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
