/*
 * Turns dp and sp sizes into whole pixels using the display metrics of the given context's
 * resources. It reads the screen size in pixels from the same metrics.
 */
package io.cxc.user.date;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels for the screen's density, and gives the screen's size in pixels.
 */
public class DimenUtils {

    /**
     * applyDimension returns a float and Math.round turns it into the nearest int. At density 1.5,
     * 10 dp gives 15 px and 1 dp gives 2.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * dipToPx and dp2px only forward to dpToPx, so all three always return the same value.
     */
    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The sp unit also follows the user's font-size setting, so the result can differ from dpToPx
     * for the same number.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Width and height come from the current display metrics, which change with orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
