package com.baidu.mapapi.map;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Test access to what the map stand-in shows: its markers (bottom to top, as drawn), a marker's
 * current icon, and a finger tap on a marker where the map draws it.
 */
public final class MapProbe {

    private MapProbe() {
    }

    public static List<Marker> markers(MapView view) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : view.getMap().drawOrder()) {
            if (overlay instanceof Marker && overlay.visible) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public static Object icon(Marker marker) {
        return marker.icon;
    }

    /** Taps the middle of the marker's icon (it stands on its position, bottom-centred). */
    public static void tap(MapView view, Marker marker) {
        float scale = view.getResources().getDisplayMetrics().density;
        float[] p = view.getMap().toScreen(marker.position, view.getWidth(), view.getHeight(), scale);
        float height = marker.icon.bitmap != null ? marker.icon.bitmap.getHeight() : 0;
        float y = p[1] - height / 2;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p[0], y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
