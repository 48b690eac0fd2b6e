/**
 * Stand-in for Baidu Map's map.MapView: a real View that owns one BaiduMap. There are no map tiles:
 * it paints a plain background, the circles, the marker icons (a dot where a marker has no image)
 * and the user's position. Dragging pans the camera (the status-change listener hears start,
 * change and finish); a tap on a marker goes to the marker-click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private LogoPosition logoPosition;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private boolean destroyed;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only records the state, and drawing goes on either way, unlike the SDK, whose onResume and
     * onPause resume and pause map rendering.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    /**
     * This and the two control setters below only record the setting; no logo, scale bar or zoom
     * buttons are drawn, unlike the SDK, which shows them.
     */
    public void setLogoPosition(LogoPosition position) {
        this.logoPosition = position;
    }

    public void showScaleControl(boolean show) {
        this.scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        if (destroyed) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float scale = density();
        paint.setStyle(Paint.Style.FILL);
        for (Overlay overlay : map.drawOrder()) {
            if (!overlay.visible) {
                continue;
            }
            if (overlay instanceof Circle) {
                Circle circle = (Circle) overlay;
                float[] c = map.toScreen(circle.center, width, height, scale);
                paint.setColor(circle.fillColor);
                canvas.drawCircle(c[0], c[1], map.metresToPixels(circle.radius, circle.center.latitude, scale), paint);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                float[] p = map.toScreen(marker.position, width, height, scale);
                Bitmap bitmap = marker.icon.bitmap;
                if (bitmap != null) {
                    // Anchored at the middle of its bottom edge, as the SDK does by default.
                    canvas.drawBitmap(bitmap, p[0] - bitmap.getWidth() / 2f, p[1] - bitmap.getHeight(), null);
                } else {
                    paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                    canvas.drawCircle(p[0], p[1], 6 * scale, paint);
                }
            }
        }
        // Only a plain dot is drawn here, with no accuracy circle, unlike the SDK, which draws one
        // around the position.
        if (map.myLocationEnabled && map.myLocationData != null) {
            MyLocationData data = map.myLocationData;
            float[] p = map.toScreen(new com.baidu.mapapi.model.LatLng(data.latitude, data.longitude),
                    width, height, scale);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], 8 * scale, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p[0], p[1], 6 * scale, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            // Only the first pointer's coordinates are read, so there is no pinch zoom, unlike the
            // SDK, where two fingers zoom the map.
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                    map.gestureStart();
                }
                if (dragging) {
                    map.gesturePan(event.getX() - lastX, event.getY() - lastY, density());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.gestureFinish();
                } else {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        map.clickMarker(marker);
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.gestureFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The topmost visible marker whose icon (or dot) covers the point, or null. */
    private Marker markerAt(float x, float y) {
        float scale = density();
        List<Overlay> order = map.drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Overlay overlay = order.get(i);
            if (!(overlay instanceof Marker) || !overlay.visible) {
                continue;
            }
            Marker marker = (Marker) overlay;
            float[] p = map.toScreen(marker.position, getWidth(), getHeight(), scale);
            Bitmap bitmap = marker.icon.bitmap;
            float halfWidth = bitmap != null ? bitmap.getWidth() / 2f : 12 * scale;
            float top = bitmap != null ? p[1] - bitmap.getHeight() : p[1] - 12 * scale;
            float bottom = bitmap != null ? p[1] : p[1] + 12 * scale;
            if (x >= p[0] - halfWidth && x <= p[0] + halfWidth && y >= top && y <= bottom) {
                return marker;
            }
        }
        return null;
    }
}
