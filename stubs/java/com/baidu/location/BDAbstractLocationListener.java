/**
 * Stand-in for Baidu Location's BDAbstractLocationListener: receives the fixes that the stand-in
 * LocationClient delivers on the main looper.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
