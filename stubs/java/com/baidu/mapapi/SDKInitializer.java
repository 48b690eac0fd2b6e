/**
 * Stand-in for Baidu Map's SDKInitializer: records the application context and the coordinate
 * type. The stand-in map and search classes need no other set-up, and they take coordinates as
 * given, without conversion.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;
    private static CoordType coordType;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
