/**
 * Stand-in for JPush's JPushInterface: push cannot be had here, so start-up only records that it
 * was asked for. No connection is made and no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = context != null;
    }
}
