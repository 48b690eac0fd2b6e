package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for QMUI's QMUIPackageHelper: the app's version name from the package manager. */
public class QMUIPackageHelper {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
