/*
 * Drives the signed-in main screen through its bottom bar and back button and checks what each
 * action leaves behind. Each test builds the screen with signedInMain, acts on it, then checks the
 * visible fragment, the status bar, toasts and whether the activity is finishing. The lost-session
 * test also changes state on the server first and afterwards reads the saved sign-in flag.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.main.fragment.HomeRedPacketMapFragment;
import io.cxc.user.ui.main.fragment.MainHomeFragment;
import io.cxc.user.ui.main.fragment.MerchantFragment;
import io.cxc.user.ui.main.fragment.MineNewFragment;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its four tabs with their status bar, the double-back exit, and a lost session. */
public class MainScreenTest extends MainScreenBase {

    /**
     * Returns the only visible fragment, or null if none is visible. The assertion fails the test
     * as soon as a second visible fragment turns up, so this also checks that tabs do not overlap.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /**
     * Checks the light-status-bar bit of the decor view's flags and compares the status bar color
     * with the resolved color resource, so a caller passes a resource id rather than a color
     * value.
     */
    private static void assertStatusBar(MainActivity main, boolean light, int color) {
        int flags = main.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(light, (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(main.getResources().getColor(color), main.getWindow().getStatusBarColor());
    }

    @Test
    public void tabsSwitchWithTheirStatusBar() throws Exception {
        MainActivity main = signedInMain();
        assertTrue(shownTab(main) instanceof MainHomeFragment);
        assertStatusBar(main, false, R.color.color_main_status);

        Class<?>[] tabs = {MainHomeFragment.class, MerchantFragment.class, HomeRedPacketMapFragment.class, MineNewFragment.class};
        // The order visits every tab and ends on 0, so the home tab's dark status bar is checked
        // again after a light one has been set.
        for (int tab : new int[] {1, 2, 3, 0}) {
            selectTab(main, tab);
            assertTrue(tabs[tab].isInstance(shownTab(main)));
            if (tab == 0) {
                assertStatusBar(main, false, R.color.color_main_status);
            } else {
                assertStatusBar(main, true, R.color.white);
            }
        }
    }

    /**
     * The first back press must only show the toast and leave the screen open. The second one
     * closes it.
     */
    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = signedInMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The server sign-in from elsewhere happens after this screen is signed in. Switching to tab 3
     * then leads to a server answer that ends the session. SpUtils.get defaults to true here, so
     * the assertFalse passes only if a false value was stored.
     */
    @Test
    public void sessionEndedElsewhereLeadsBackToLogin() throws Exception {
        MainActivity main = signedInMain();
        // the same account signs in on another device, which ends this one's session
        signInOnServer();

        selectTab(main, 3);
        waitFor("the session to end", main::isFinishing);
        assertEquals("您的账号已在其他设备上登陆，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) SpUtils.get(app, "SUCCEED", true));
        startNext(LoginActivity.class);
    }
}
