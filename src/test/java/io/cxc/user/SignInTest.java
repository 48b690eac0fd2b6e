/*
 * Drives the login screen through the server's account logic. It covers password sign-in and its
 * refusals, SMS code sign-in for a new user, wrong and expired codes, WeChat sign-in that binds a
 * phone, and the privacy link. Success is judged by the login activity finishing, the main screen
 * being started next and the session values saved in preferences. Refusal is judged by a dialog or
 * toast while nothing is started and no token is saved. Code tests read the code the server
 * generated for the phone rather than choosing one.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.common.activity.WebActivity;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.login.fragment.GetVerificationCodeFragment;
import io.cxc.user.ui.login.fragment.InputPhoneFragment;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.splash.activity.SplashActivity;
import io.cxc.user.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the login screen: password, SMS code and WeChat, and the kept session. */
public class SignInTest extends AppTest {

    /**
     * An account the server knows: password abc12345 signs it in, with user id 10001.
     */
    private static final String PHONE = "13800138000";

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Waits once on an always-true condition so pending fragment transactions run, then returns
     * the first visible fragment, or null if none is visible.
     */
    private Fragment shown(LoginActivity login) {
        waitFor("the fragment switch", () -> true);
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Enters the code the server sent to the phone, as its owner would read it, and confirms. */
    private void enterSentCode(LoginActivity login, String phone) {
        // Both must hold: the server has a code for the phone, and the countdown label is running,
        // which shows the code screen has handled the send.
        waitFor("the code to be sent", () -> server.accounts.lastCode(phone) != null
                && ((TextView) login.findViewById(R.id.tv_time)).getText().toString().endsWith("S后重新获取验证码"));
        // The code typed is read back from the server, exactly as sent.
        type(login, R.id.pv_code, server.accounts.lastCode(phone));
        tap(login.findViewById(R.id.tv_login));
    }

    private void awaitMainScreen(LoginActivity login) {
        // Success shows as the login activity finishing. getNextStartedActivity removes the entry
        // it returns, so the main screen is checked once.
        waitFor("the main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensMainScreenAndTheSessionLasts() {
        LoginActivity login = login();
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_password, "abc12345");
        tap(login.findViewById(R.id.button_login));
        awaitMainScreen(login);

        // The saved session: a non-empty token, the signed-in flag, the account's id as a long,
        // and the phone.
        assertFalse(((String) SpUtils.get(app, "ASS_TOKEN", "")).isEmpty());
        assertTrue((Boolean) SpUtils.get(app, "SUCCEED", false));
        assertEquals(10001L, SpUtils.get(app, "USER_ID", 0L));
        assertEquals(PHONE, SpUtils.get(app, "PHONE", ""));

        // a cold start goes from the splash straight to the main screen
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With the session saved, the splash starts the main screen rather than login.
        startNext(MainActivity.class);
    }

    @Test
    public void refusedPasswordLoginsStayOnTheScreenWithTheirMessage() {
        LoginActivity login = login();
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_password, "");
        tap(login.findViewById(R.id.button_login));
        // An empty password is refused on the device with a dialog, before any request.
        assertTrue(latestDialogText().contains("密码不能为空"));

        type(login, R.id.edit_password, "wrong1234");
        tap(login.findViewById(R.id.button_login));
        // A wrong password reaches the server, whose message comes back as a toast.
        waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.edit_phone, "13900000000");
        type(login, R.id.edit_password, "abc12345");
        tap(login.findViewById(R.id.button_login));
        waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // After all three refusals the screen stays open, nothing was started and no token was
        // saved.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", SpUtils.get(app, "ASS_TOKEN", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app's start: only then does the window show and the flipper flip
    public void smsCodeSignsANewUserInAndTheHomeTabStays() {
        LoginActivity login = login();
        // Switches the form to SMS mode, where the button asks for a code instead of checking a
        // password.
        tap(login.findViewById(R.id.text_switch_mode));
        type(login, R.id.edit_phone, "13700002222");
        tap(login.findViewById(R.id.button_login));

        assertTrue(shown(login) instanceof GetVerificationCodeFragment);
        // The phone is saved for the code screen before that screen shows it.
        assertEquals("13700002222", SpUtils.get(app, "GET_PHONE_NUMBER", ""));
        enterSentCode(login, "13700002222");
        waitFor("the main screen", login::isFinishing);
        assertTrue((Boolean) SpUtils.get(app, "SUCCEED", false));

        // a new user has no money records: the record flipper has no pages, and its flips pass
        MainActivity main = startNext(MainActivity.class);
        ViewFlipper notice = main.findViewById(R.id.tv_msg_flipper);
        // The notice flipper has one page; the record flipper checked below has none for a new
        // user.
        waitFor("the dashboard", () -> notice.getChildCount() == 1);
        // Visiting the mine tab and coming back restarts the home tab's flipping.
        tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3));
        waitFor("the mine tab", () -> true);
        tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0)); // the flipping starts
        waitFor("the home tab", () -> true);
        ViewFlipper records = main.findViewById(R.id.vf_record);
        assertTrue(records.isFlipping());
        assertEquals(0, records.getChildCount());
        // Seven seconds of main-looper time let the flip timer run; the test passes only if
        // flipping with zero pages throws nothing and leaves the view shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(records.isShown());
    }

    @Test
    public void aWrongOrExpiredCodeIsRefused() {
        LoginActivity login = login();
        tap(login.findViewById(R.id.text_switch_mode));
        type(login, R.id.edit_phone, PHONE);
        tap(login.findViewById(R.id.button_login));
        waitFor("the code to be sent", () -> server.accounts.lastCode(PHONE) != null);

        String sent = server.accounts.lastCode(PHONE);
        // Worked example: if 000000 was sent, 111111 is typed; otherwise 000000 is, so the typed
        // code always differs from the real one.
        type(login, R.id.pv_code, sent.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.tv_login));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Moves the server's clock six minutes ahead so the real code counts as expired; finally
        // puts it back even if the wait fails, so later tests see the normal clock.
        server.accounts.clockOffsetMs = 6 * 60 * 1000;
        try {
            type(login, R.id.pv_code, sent);
            tap(login.findViewById(R.id.tv_login));
            waitFor("the refusal", () -> "验证码已过期，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.accounts.clockOffsetMs = 0;
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatUserWithoutPhoneBindsOneAndSignsIn() {
        LoginActivity login = login();
        // WeChat's part: its callback delivers an auth code to WXEntryActivity
        SendAuth.Resp auth = new SendAuth.Resp();
        // errCode 0 reports success.
        auth.errCode = 0;
        auth.code = "wx-auth-1";
        // onResp is called directly, as the WeChat callback would be; the login screen, created
        // first, is where the result shows.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(auth);

        waitFor("the bind screen", () -> shown(login) instanceof InputPhoneFragment);
        // The bind origin flag is saved as 1.
        assertEquals(1, SpUtils.get(app, "TAG_BIND_FROME", -1));
        type(login, R.id.et_phone, "13700001111");
        tap(login.findViewById(R.id.tv_next));

        assertTrue(shown(login) instanceof GetVerificationCodeFragment);
        // The code screen is reused for binding, with its button relabelled.
        assertEquals("确认绑定", ((TextView) login.findViewById(R.id.tv_login)).getText().toString());
        enterSentCode(login, "13700001111");
        awaitMainScreen(login);
        assertFalse(((String) SpUtils.get(app, "ASS_TOKEN", "")).isEmpty());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        LoginActivity login = login();
        tap(login.findViewById(R.id.layout_privacy));
        WebActivity page = startNext(WebActivity.class);
        WebView web = find(page.findViewById(R.id.container), WebView.class);
        assertEquals(page.getIntent().getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The loaded URL equals the intent's url extra and points at the agreement page.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://admin.example/app/agreement"));
    }
}
