/*
 * Opens the signed-in main screen on tab 3 and checks the header, which shows the server profile
 * of user 10001 and keeps its nickname in preferences. It also checks that the agent application
 * asks for real-name verification first, and that the about page and each row open their screens.
 * Tests change that shared server user: takeUser fetches it before each test, and restoreUser
 * resets the nickname, real-name state and role afterwards so changes don't carry into other
 * tests.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.ui.common.activity.AdressManageActivity;
import io.cxc.user.ui.common.activity.ThreePicUploadActivity;
import io.cxc.user.ui.common.activity.WebActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.order.activity.OrderListActivity;
import io.cxc.user.ui.payment.activity.WithdrawAccountActivity;
import io.cxc.user.ui.red.activity.RedPacketLogsActivity;
import io.cxc.user.ui.user.activity.MyMerchantActivity;
import io.cxc.user.ui.user.activity.OtherOpActivity;
import io.cxc.user.ui.user.activity.PersonalDataActivity;
import io.cxc.user.ui.user.activity.ToBeAgentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;

/** The mine tab: the profile header from the server, the agent application, and the rows. */
public class MineTabTest extends MainScreenBase {

    /**
     * The server's own record, so changes made here are what the app loads next.
     */
    private Accounts.User user;

    @Before
    public void takeUser() {
        user = server.profiles.user(10001);
    }

    private MainActivity mineTab() throws Exception {
        MainActivity main = signedInMain();
        selectTab(main, 3);
        return main;
    }

    private static void awaitNickname(Activity main, String nickname) {
        waitFor("the profile", () -> nickname.equals(((TextView) main.findViewById(R.id.nickname)).getText().toString()));
    }

    @After
    public void restoreUser() {
        // These are the values other tests expect, for example the nickname awaited in
        // agentApplicationAsksForRealNameFirst.
        user.nickname = "小诚";
        user.isRealname = 0;
        user.roleId = 1;
    }

    @Test
    public void headerShowsTheServersProfile() throws Exception {
        user.nickname = "诚诚";
        MainActivity main = mineTab();
        awaitNickname(main, "诚诚");
        assertEquals("代理申请", ((TextView) main.findViewById(R.id.agent)).getText().toString());
        // The loaded nickname is also kept in preferences under NICKNAME.
        assertEquals("诚诚", SpUtils.get(app, "NICKNAME", ""));

        // choosing the tab again shows what the server holds by then
        user.nickname = "小诚";
        // Leaving the tab and choosing it again loads the profile afresh.
        selectTab(main, 0);
        selectTab(main, 3);
        awaitNickname(main, "小诚");
    }

    @Test
    public void agentApplicationAsksForRealNameFirst() throws Exception {
        MainActivity main = mineTab();
        awaitNickname(main, "小诚");
        tap(main.findViewById(R.id.agent));
        // While isRealname is 0, tapping the agent label asks about verification instead of
        // opening the application.
        assertTrue(latestDialogText().contains("您还未进行实名认证,是否认证？"));
        Dialog hint = ShadowDialog.getLatestDialog();
        tap(hint.findViewById(R.id.btnNo));
        assertFalse(hint.isShowing());
        // Choosing no closes the dialog and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(main.findViewById(R.id.agent));
        hint = ShadowDialog.getLatestDialog();
        tap(hint.findViewById(R.id.btnYes));
        assertFalse(hint.isShowing());
        // Choosing yes starts the upload screen with the realNamePage extra set.
        assertEquals("realNamePage", startNext(ThreePicUploadActivity.class).getIntent().getStringExtra("realNamePage"));

        // once verified, the application opens with the user's profile
        user.isRealname = 2;
        user.nickname = "诚诚";
        selectTab(main, 0);
        selectTab(main, 3);
        awaitNickname(main, "诚诚");
        tap(main.findViewById(R.id.agent));
        ToBeAgentActivity agent = startNext(ToBeAgentActivity.class);
        NewPersonalDataBean.DataBean profile =
                (NewPersonalDataBean.DataBean) agent.getIntent().getSerializableExtra("NewPersonalData");
        assertEquals(2, profile.getIs_realname());
        assertEquals("诚诚", profile.getNickname());
    }

    @Test
    public void aboutRowOpensTheAboutPage() throws Exception {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tv_layout_order));
        // The page starts only after a delay, so the test waits for it before taking it with
        // startNext.
        waitFor("the about page", () -> shadowOf(app).peekNextStartedActivity() != null);
        WebActivity page = startNext(WebActivity.class);
        WebView web = find(page.findViewById(R.id.container), WebView.class);
        // The address loaded is the test server's base address followed by "about".
        assertEquals(server.url() + "about", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        user.isRealname = 2; // a verified agent
        user.roleId = 2;
        MainActivity main = mineTab();
        awaitNickname(main, "小诚");
        // The pairs give each row id and the screen it must open; go by these pairs, not by what
        // the ids are called.
        assertEachOpens(main,
                R.id.user_account, MyMerchantActivity.class,
                R.id.phone_number, AdressManageActivity.class,
                R.id.other_op, OtherOpActivity.class,
                R.id.address_ln, OrderListActivity.class,
                R.id.settings_linear, PersonalDataActivity.class,
                R.id.red_packet_ln, RedPacketLogsActivity.class,
                R.id.signOut, WithdrawAccountActivity.class);
    }
}
