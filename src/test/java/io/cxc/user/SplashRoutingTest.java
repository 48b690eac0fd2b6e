/*
 * Checks where the splash sends the user. A saved token with a true SUCCEED flag starts the main
 * screen, and a token with the flag false starts login. Refusing location shows a hint dialog that
 * then closes the splash. The permission case replays exactly the permissions the splash asked
 * for, each answered as denied.
 */
package io.cxc.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.splash.activity.SplashActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The splash's rule: a kept session goes to the main screen, anything else to login. */
public class SplashRoutingTest extends AppTest {

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void keptSessionGoesToMainScreen() {
        SpUtils.put(app, "ASS_TOKEN", "t-1");
        SpUtils.put(app, "SUCCEED", true);
        // The splash finishes itself once it has routed.
        assertTrue(splash().isFinishing());
        startNext(MainActivity.class);
    }

    @Test
    public void sessionOfASignedOutUserGoesToLogin() {
        SpUtils.put(app, "ASS_TOKEN", "t-1");
        // A token alone is not enough; the flag decides the route.
        SpUtils.put(app, "SUCCEED", false);
        splash();
        startNext(LoginActivity.class);
    }

    @Test
    public void deniedPermissionShowsTheHintAndFinishes() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = splash();
        // Reading back the requested permissions lets the denial answer exactly those, in the same
        // order and count.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(1, asked, results);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The hint is showing first, and the splash finishes afterwards.
        waitFor("the hint to close the splash", splash::isFinishing);
    }
}
