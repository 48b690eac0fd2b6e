/**
 * Stand-in for Baidu Location's LocationClient. There is no positioning here: start() and
 * requestLocation() deliver one fix to the registered listeners on the main looper, taken from the
 * Java system property {@code stub.location} = {@code lat,lng,city,address} (default
 * {@value #DEFAULT_LOCATION}). The coordinates are given in the type the app asks for, so none is
 * converted. The scan span is not acted on: each start() or requestLocation() gives one fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市,人民广场";
    private static final float RADIUS = 30.0F;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Bumped by stop(), so fixes posted before it are dropped. */
    private int session;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        started = true;
        postFix();
    }

    public void stop() {
        started = false;
        session++;
    }

    /** Returns 0 when a fix is on its way, 1 when the client has not been started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    private void postFix() {
        final int postedIn = session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || postedIn != session) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    if (listeners.contains(listener)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    private BDLocation currentFix() {
        String setting = System.getProperty("stub.location", DEFAULT_LOCATION);
        String[] parts = setting.split(",", 4);
        double lat;
        double lng;
        try {
            if (parts.length < 4) {
                throw new NumberFormatException("expected lat,lng,city,address");
            }
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            Log.w("LocationClient", "stub.location \"" + setting + "\" is not lat,lng,city,address; using "
                    + DEFAULT_LOCATION);
            parts = DEFAULT_LOCATION.split(",", 4);
            lat = Double.parseDouble(parts[0]);
            lng = Double.parseDouble(parts[1]);
        }
        // Like the SDK, city and address come only when the option asks for the address.
        String city = option.isNeedAddress ? parts[2].trim() : null;
        String address = option.isNeedAddress ? parts[3].trim() : null;
        return new BDLocation(lat, lng, RADIUS, city, address, option.coorType,
                BDLocation.TypeNetWorkLocation);
    }
}
