/**
 * Stand-in for zxing-library's ZXingLibrary: set-up at application start; keeps the application
 * context for the torch switch.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    static Context appContext;

    public static void initDisplayOpinion(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
