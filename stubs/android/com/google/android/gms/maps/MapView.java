// Stand-in for com.google.android.gms.maps.MapView (Google Play services maps, which cannot run here): a plain view
// that hands its GoogleMap to getMapAsync callbacks, draws the markers over a blank map at the map's camera (Web
// Mercator projection), opens the info window (title) of the chosen marker, and turns taps into marker and map
// clicks and drags into camera moves. The camera is kept across onSaveInstanceState / onCreate.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints a flat background with the markers and the chosen marker's title, and no map imagery;
 * unlike the Maps SDK MapView, which is a FrameLayout, this is a plain View, and it takes only
 * single-finger drags, so pinch and double-tap never zoom and the zoom changes only through
 * CameraUpdates.
 */
public class MapView extends View {

    private static final String STATE_LATITUDE = "com.google.android.gms.maps.MapView.latitude";
    private static final String STATE_LONGITUDE = "com.google.android.gms.maps.MapView.longitude";
    private static final String STATE_ZOOM = "com.google.android.gms.maps.MapView.zoom";
    /** Width in dp of the whole world at zoom 0, as with map tiles. */
    private static final float TILE_DP = 256f;
    private static final float MARKER_RADIUS_DP = 8f;

    private final GoogleMap map = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pendingCallbacks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * Only the camera comes back from the bundle here; the markers and listeners are not saved.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.target = new LatLng(savedInstanceState.getDouble(STATE_LATITUDE), savedInstanceState.getDouble(STATE_LONGITUDE));
            map.zoom = savedInstanceState.getFloat(STATE_ZOOM);
        }
    }

    /** Calls back on the main thread, after the current message. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        Runnable ready = new Runnable() {
            @Override
            public void run() {
                pendingCallbacks.remove(this);
                callback.onMapReady(map);
            }
        };
        pendingCallbacks.add(ready);
        mainHandler.post(ready);
    }

    /**
     * These four lifecycle calls do nothing in this stub, unlike the Maps SDK MapView, where they
     * drive the map's own lifecycle.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Drops callbacks not yet delivered and the markers. */
    public void onDestroy() {
        for (Runnable callback : pendingCallbacks) {
            mainHandler.removeCallbacks(callback);
        }
        pendingCallbacks.clear();
        map.markers.clear();
    }

    /** Nothing is cached here, so there is nothing to free. */
    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(STATE_LATITUDE, map.target.latitude);
        outState.putDouble(STATE_LONGITUDE, map.target.longitude);
        outState.putFloat(STATE_ZOOM, map.zoom);
    }

    /** Width in pixels of the whole world at this zoom. */
    double worldSize(float zoom) {
        return TILE_DP * density * Math.pow(2, zoom);
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float screenX(LatLng point) {
        double world = worldSize(map.zoom);
        double dx = (point.longitude - map.target.longitude) / 360.0 * world;
        return (float) (getWidth() / 2.0 + dx);
    }

    private float screenY(LatLng point) {
        double world = worldSize(map.zoom);
        double dy = (mercatorY(point.latitude) - mercatorY(map.target.latitude)) * world;
        return (float) (getHeight() / 2.0 + dy);
    }

    private LatLng toLatLng(float x, float y) {
        double world = worldSize(map.zoom);
        double longitude = map.target.longitude + (x - getWidth() / 2.0) / world * 360.0;
        double mercator = mercatorY(map.target.latitude) + (y - getHeight() / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercator))));
        return new LatLng(latitude, longitude);
    }

    /** Where the marker is drawn: its image stands on the point, centred. */
    private RectF markerBounds(Marker marker) {
        float x = screenX(marker.getPosition());
        float y = screenY(marker.getPosition());
        if (marker.getIcon() != null) {
            Bitmap bitmap = marker.getIcon().getBitmap();
            return new RectF(x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), x + bitmap.getWidth() / 2f, y);
        }
        float r = MARKER_RADIUS_DP * density;
        return new RectF(x - r, y - 2 * r, x + r, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xDC));
        for (Marker marker : map.markers) {
            RectF bounds = markerBounds(marker);
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), bounds.left, bounds.top, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xEA, 0x43, 0x35));
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint);
            }
        }
        for (Marker marker : map.markers) {
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                drawInfoWindow(canvas, marker.getTitle(), markerBounds(marker));
            }
        }
    }

    private void drawInfoWindow(Canvas canvas, String title, RectF markerBounds) {
        float pad = 8 * density;
        paint.setTextSize(14 * density);
        float textWidth = paint.measureText(title);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        RectF box = new RectF(markerBounds.centerX() - textWidth / 2f - pad, markerBounds.top - textHeight - 3 * pad,
                markerBounds.centerX() + textWidth / 2f + pad, markerBounds.top - pad);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, pad / 2f, pad / 2f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(title, box.left + pad, box.top + pad - metrics.ascent, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The point under the finger stays under it.
                    map.target = toLatLng(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tap(float x, float y) {
        // The marker drawn last is on top, so it gets the tap.
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (markerBounds(marker).contains(x, y)) {
                map.onMarkerClicked(marker);
                invalidate();
                return;
            }
        }
        map.onMapClicked(toLatLng(x, y));
    }
}
