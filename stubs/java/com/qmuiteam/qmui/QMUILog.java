package com.qmuiteam.qmui;

import android.util.Log;

/** Stand-in for QMUI's QMUILog: writes to android.util.Log, formatting the message only when arguments are given. */
public class QMUILog {

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
