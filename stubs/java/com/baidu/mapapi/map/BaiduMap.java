/**
 * Stand-in for Baidu Map's BaiduMap: a plain in-memory map model. It holds the overlays (markers and
 * circles), the camera (a MapStatus, zoom kept between the min and max levels), the user's position
 * and the listeners. Camera changes made through setMapStatus / animateMapStatus / a FOLLOWING
 * location update apply at once, and the status-change listener hears of them on the main looper
 * (start, change, finish), as with the SDK. Pans by touch and marker taps come from its MapView.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    private static final double EARTH_RADIUS_M = 6378137.0;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private long nextOrder;
    private long nextTopOrder;
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12.0F);
    private float minZoom = 4.0F;
    private float maxZoom = 21.0F;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        overlaysChanged();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    /** In FOLLOWING mode, with the location layer on, the map centre moves to the new position. */
    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        if (data != null && myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            applyStatus(new MapStatus(new LatLng(data.latitude, data.longitude), Float.NaN),
                    REASON_DEVELOPER_ANIMATION);
        } else {
            overlaysChanged();
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            applyStatus(update.status, REASON_DEVELOPER_ANIMATION);
        }
    }

    /** Not animated here: the new camera applies at once, as with setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            applyStatus(update.status, REASON_DEVELOPER_ANIMATION);
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A range with max below min is ignored, as with the SDK. */
    public void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min) {
            return;
        }
        this.maxZoom = max;
        this.minZoom = min;
        status = new MapStatus(status.target, clampZoom(status.zoom));
        overlaysChanged();
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlay.order = nextOrder++;
        overlays.add(overlay);
        overlaysChanged();
        return overlay;
    }

    /** Removes every overlay; the user's position stays. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        overlaysChanged();
    }

    // ---- used by the stand-in's own classes ----

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlaysChanged();
    }

    void bringToTop(Overlay overlay) {
        overlay.topOrder = ++nextTopOrder;
        overlaysChanged();
    }

    void overlaysChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.invalidate();
        } else {
            view.postInvalidate();
        }
    }

    void destroy() {
        destroyed = true;
        markerClickListener = null;
        statusChangeListener = null;
    }

    /** Overlays from bottom to top: setToTop ones last, then by zIndex, then by the order added. */
    List<Overlay> drawOrder() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                if (a.topOrder != b.topOrder) {
                    return a.topOrder < b.topOrder ? -1 : 1;
                }
                if (a.zIndex != b.zIndex) {
                    return a.zIndex < b.zIndex ? -1 : 1;
                }
                return a.order < b.order ? -1 : (a.order == b.order ? 0 : 1);
            }
        });
        return sorted;
    }

    boolean clickMarker(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return listener != null && listener.onMarkerClick(marker);
    }

    void gestureStart() {
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
    }

    /** Pans so that the point under the finger moves by (dx, dy) pixels. */
    void gesturePan(float dx, float dy, float scale) {
        double world = worldSize(status.zoom, scale);
        double x = mercX(status.target.longitude) - dx / world;
        double y = mercY(status.target.latitude) - dy / world;
        status = new MapStatus(new LatLng(latFromMercY(y), lngFromMercX(x)), status.zoom);
        overlaysChanged();
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChange(status);
        }
    }

    void gestureFinish() {
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    /** Screen position of a point, for a view of the given size; scale = pixels per dp. */
    float[] toScreen(LatLng point, int width, int height, float scale) {
        double world = worldSize(status.zoom, scale);
        double x = (mercX(point.longitude) - mercX(status.target.longitude)) * world + width / 2.0;
        double y = (mercY(point.latitude) - mercY(status.target.latitude)) * world + height / 2.0;
        return new float[]{(float) x, (float) y};
    }

    /** How many pixels a distance of the given metres spans at that latitude. */
    float metresToPixels(double metres, double latitude, float scale) {
        double metresPerPixel = Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS_M
                / worldSize(status.zoom, scale);
        return (float) (metres / metresPerPixel);
    }

    private void applyStatus(MapStatus requested, final int reason) {
        final MapStatus previous = status;
        LatLng target = requested.target != null ? requested.target : previous.target;
        float zoom = Float.isNaN(requested.zoom) ? previous.zoom : clampZoom(requested.zoom);
        final MapStatus applied = new MapStatus(target, zoom);
        status = applied;
        overlaysChanged();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (destroyed || listener == null) {
                    return;
                }
                listener.onMapStatusChangeStart(previous);
                listener.onMapStatusChangeStart(previous, reason);
                listener.onMapStatusChange(applied);
                listener.onMapStatusChangeFinish(applied);
            }
        });
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private static double worldSize(float zoom, float scale) {
        return 256.0 * scale * Math.pow(2, zoom - 1);
    }

    private static double mercX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double lngFromMercX(double x) {
        double lng = x * 360.0 - 180.0;
        return ((lng + 540.0) % 360.0) - 180.0;
    }

    private static double mercY(double latitude) {
        double lat = Math.max(-85.0, Math.min(85.0, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latFromMercY(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
