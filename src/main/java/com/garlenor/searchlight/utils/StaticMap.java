/*
 * Collects map settings through chained setters and renders them into a Google Static Maps URL
 * only when toString() runs, so changes made before each call show up in it. GeoPoint and Marker
 * render themselves as the text of a markers parameter. The key is read once in the constructor,
 * so a map built before the configuration loads never has one.
 */
package com.garlenor.searchlight.utils;

import android.net.Uri;

import com.garlenor.searchlight.SearchlightApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builder for a Google Static Maps image URL. The model Glide loads through
 * map/glide/StaticMapModelLoader: toString() gives the URL. The API key is the
 * mobile maps key of the app configuration.
 */
public class StaticMap {

    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/staticmap";

    public enum Type {
        ROADMAP
    }

    /**
     * A place on the map: either an address or a latitude/longitude pair.
     */
    public static class GeoPoint {
        /**
         * A non-null address makes this an address point; the coordinates are then 0 and toString
         * ignores them.
         */
        private final String address;
        private final double latitude;
        private final double longitude;

        public GeoPoint(String address) {
            this.address = address;
            this.latitude = 0;
            this.longitude = 0;
        }

        public GeoPoint(double latitude, double longitude) {
            this.address = null;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            if (address != null) {
                return address;
            }
            // Locale.US keeps a dot as decimal separator: (40.7128, -74.006) renders as
            // '40.712800,-74.006000'.
            return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        }
    }

    /**
     * A group of map pins drawn in one style.
     */
    public static class Marker {
        public enum Style {
            RED("red");

            private final String color;

            Style(String color) {
                this.color = color;
            }
        }

        private final Style style;
        private final GeoPoint[] points;

        Marker(Style style, GeoPoint[] points) {
            this.style = style;
            this.points = points;
        }

        @Override
        public String toString() {
            // RED with the address 'Paris' and the point (1.5, 2) gives
            // 'color:red|Paris|1.500000,2.000000'; appendQueryParameter later percent-encodes it.
            StringBuilder value = new StringBuilder("color:").append(style.color);
            for (GeoPoint point : points) {
                value.append('|').append(point);
            }
            return value.toString();
        }
    }

    private final String apiKey;
    private final List<Marker> markers = new ArrayList<>();
    private int scale = 1;
    /**
     * -1 means no zoom was set, so toString leaves the parameter out.
     */
    private int zoom = -1;
    /**
     * Width and height stay 0 until size() is called, giving 'size=0x0'.
     */
    private int width;
    private int height;
    private Type type = Type.ROADMAP;

    public StaticMap(SearchlightApplication application) {
        // Null when the configuration bundle isn't loaded yet; toString then sends no key
        // parameter.
        this.apiKey = application.getConfigurationBundle() == null ? null
                : application.getConfigurationBundle().getGoogleMobileMapsApiKey();
    }

    public int scale() {
        return scale;
    }

    public StaticMap scale(int scale) {
        this.scale = scale;
        return this;
    }

    public StaticMap zoom(int zoom) {
        this.zoom = zoom;
        return this;
    }

    public StaticMap size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public StaticMap type(Type type) {
        this.type = type;
        return this;
    }

    public StaticMap marker(Marker.Style style, GeoPoint[] points) {
        // Each call adds a separate markers parameter, even for a style already used.
        markers.add(new Marker(style, points));
        return this;
    }

    /**
     * The image URL. Without a zoom the map service fits the markers.
     */
    @Override
    public String toString() {
        Uri.Builder url = Uri.parse(BASE_URL).buildUpon();
        url.appendQueryParameter("size", width + "x" + height);
        url.appendQueryParameter("scale", String.valueOf(scale));
        if (zoom >= 0) {
            url.appendQueryParameter("zoom", String.valueOf(zoom));
        }
        // ROADMAP becomes 'roadmap'; Locale.US keeps the lower-casing independent of the device
        // language.
        url.appendQueryParameter("maptype", type.name().toLowerCase(Locale.US));
        for (Marker marker : markers) {
            url.appendQueryParameter("markers", marker.toString());
        }
        if (apiKey != null) {
            url.appendQueryParameter("key", apiKey);
        }
        return url.build().toString();
    }
}
