package io.cxc.user.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one showing instead of queueing behind
 * it.
 */
public class SingleToast {
    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
