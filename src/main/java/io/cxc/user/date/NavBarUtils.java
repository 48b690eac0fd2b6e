/*
 * Returns the on-screen navigation bar's height in pixels. It first decides whether the device has
 * such a bar, then reads the system dimension for its height.
 */
package io.cxc.user.date;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * 虚拟导航栏高度: 0 on devices that have hardware keys instead of an on-screen navigation bar.
 */
public class NavBarUtils {

    public static int getNavBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system's own flag by name; getIdentifier returns 0 when that resource does
        // not exist.
        int showId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Without that flag, a bar is assumed only when there is neither a permanent menu key nor
        // a hardware back key.
        boolean hasNavBar = showId > 0 ? resources.getBoolean(showId)
                : !ViewConfiguration.get(context).hasPermanentMenuKey()
                        && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasNavBar) {
            return 0;
        }
        int heightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing height resource also yields 0 instead of failing.
        return heightId > 0 ? resources.getDimensionPixelSize(heightId) : 0;
    }
}
