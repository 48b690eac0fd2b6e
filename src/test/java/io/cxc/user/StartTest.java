/*
 * Follows the first launch. The guide shows three banner pages with skip hidden until the last
 * page. Skipping saves the first-run flag and opens the splash, which opens login on its phone
 * form. A later run, with the flag already saved, finishes the guide at once and goes straight to
 * the splash.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.login.fragment.PhoneLoginFragment;
import io.cxc.user.ui.splash.activity.GuidePageActivity;
import io.cxc.user.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: guide pages on a first run, then the splash, then the phone login. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideAndSkipLeadsThroughSplashToPhoneLogin() {
        // Started with the launcher intent, as the app's own start would be.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, launcher).setup().get();
        // The banner's first child is the page list.
        RecyclerView pages = (RecyclerView) ((ConvenientBanner<?>) guide.findViewById(R.id.guide_banner)).getChildAt(0);
        View skip = guide.findViewById(R.id.skip);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, skip.getVisibility());

        // Index 2 is the last of the three pages; reaching it makes skip visible.
        pages.smoothScrollToPosition(2);
        waitFor("the last guide page", () -> skip.getVisibility() == View.VISIBLE);
        tap(skip);

        assertTrue((Boolean) SpUtils.get(app, "IS_FIRSH_INTO_APP", false));
        assertTrue(guide.isFinishing());
        startNext(SplashActivity.class);
        // No session is saved, so the splash sends the user to login.
        LoginActivity login = startNext(LoginActivity.class);
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof PhoneLoginFragment);
        assertTrue(login.findViewById(R.id.edit_phone).isShown());
    }

    @Test
    public void laterRunsSkipTheGuide() {
        SpUtils.put(app, "IS_FIRSH_INTO_APP", true);
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertTrue(guide.isFinishing());
        startNext(SplashActivity.class);
    }
}
