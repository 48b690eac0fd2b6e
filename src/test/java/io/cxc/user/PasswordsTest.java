/*
 * Exercises the password screens against the server's record of user 10001: setting and changing
 * the login and pay passwords, and resetting a forgotten one by the SMS code. Every path starts
 * from the mine tab's settings, goes to the choice screen, then to the password screen. The test
 * types into the fields, taps, and checks the dialogs, toasts and started screens, as well as the
 * password now held on `user`. OwnScreensBase puts the user's passwords back after each test.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.user.activity.ChangePsdActivity;
import io.cxc.user.ui.user.activity.ForgetPasswordInputNumberActivity;
import io.cxc.user.ui.user.activity.GetVerificationCadeActivity;
import io.cxc.user.ui.user.activity.OtherOpActivity;
import io.cxc.user.ui.user.activity.ResetPasswordNewActivity;
import io.cxc.user.ui.user.activity.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The passwords: set and change (login and pay), and a forgotten one reset by an SMS code. */
public class PasswordsTest extends OwnScreensBase {

    /**
     * Sets the field's text directly, without key events, so any text watchers on the field see a
     * single change.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The password screen, from the mine tab's settings: row ll_login_pwd or ll_payment_pwd. */
    private SetPasswordActivity passwordScreen(int row) throws Exception {
        // The three overloads chain: the mine tab, then the settings' choice screen, then one of
        // its rows.
        return passwordScreen(onTab(3), row);
    }

    private SetPasswordActivity passwordScreen(MainActivity main, int row) {
        return passwordScreen(choiceScreen(main), row);
    }

    /** The choice of password to set, from the mine tab's settings. */
    private ChangePsdActivity choiceScreen(MainActivity main) {
        // The path runs from the other_op view to OtherOpActivity, then its rl_4 row to
        // ChangePsdActivity.
        tap(main.findViewById(R.id.other_op));
        tap(startNext(OtherOpActivity.class).findViewById(R.id.rl_4));
        return startNext(ChangePsdActivity.class);
    }

    private SetPasswordActivity passwordScreen(ChangePsdActivity choice, int row) {
        tap(choice.findViewById(row));
        return startNext(SetPasswordActivity.class);
    }

    /**
     * Fills the old, new and repeated passwords in that order, then taps the confirm view; an
     * empty old password stands for the case where none is set.
     */
    private static void submit(SetPasswordActivity screen, String old, String password, String again) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, password);
        type(screen, R.id.et_password_again, again);
        tap(screen.findViewById(R.id.tv_set_ok));
    }

    @Test
    public void loginPasswordIsChangedAndTheUserSignsInAgain() throws Exception {
        SetPasswordActivity screen = passwordScreen(R.id.ll_login_pwd);
        assertEquals("修改登录密码", text(screen, R.id.tv_title));
        submit(screen, "abc12345", "new12345", "new12345");
        // A changed login password signs the user out. The test waits until a screen has been
        // started, then checks the success dialog, the login screen and that this screen is
        // closing.
        waitFor("the change", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(latestDialogText().contains("登录密码修改成功，请重新登录"));
        startNext(LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("new12345", user.password);
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        // The choice screen is kept so the test can later read the pay-password row's label after
        // the set.
        ChangePsdActivity choice = choiceScreen(onTab(3));
        SetPasswordActivity screen = passwordScreen(choice, R.id.ll_payment_pwd);
        assertEquals("设置支付密码", text(screen, R.id.tv_title));
        submit(screen, "", "123456", "123456");
        waitFor("the pay password", screen::isFinishing);
        assertEquals("123456", user.tradePassword);

        // back on the choice, the row offers the change and opens it
        assertEquals("修改支付密码", text(choice, R.id.tvTradePassword));
        screen = passwordScreen(choice, R.id.ll_payment_pwd);
        assertEquals("修改支付密码", text(screen, R.id.tv_title));
        submit(screen, "123456", "654321", "654321");
        waitFor("the change", screen::isFinishing);
        assertEquals("654321", user.tradePassword);
    }

    @Test
    public void aUserWithoutLoginPasswordSetsOne() throws Exception {
        MainActivity main = onTab(3);
        // Clearing the password on the server record and switching tabs (0, then 3) makes the mine
        // tab fetch the profile again before the choice is opened.
        user.password = null; // as if signed up by SMS code
        user.nickname = "短信用户";
        selectTab(main, 0);
        selectTab(main, 3);
        waitFor("the profile", () -> "短信用户".equals(text(main, R.id.nickname)));
        SetPasswordActivity screen = passwordScreen(main, R.id.ll_login_pwd);
        assertEquals("设置登录密码", text(screen, R.id.tv_title));
        submit(screen, "", "first123", "first123");
        waitFor("the new password", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(latestDialogText().contains("登录密码设置成功，请重新登录"));
        startNext(LoginActivity.class);
        assertEquals("first123", user.password);
    }

    @Test
    public void aWrongOldPasswordAndAMismatchAreRefused() throws Exception {
        SetPasswordActivity screen = passwordScreen(R.id.ll_login_pwd);
        // The mismatch is refused with a dialog. The wrong old password is refused with a toast
        // after a server round trip, leaving the screen open, starting nothing and keeping the old
        // password.
        submit(screen, "abc12345", "new12345", "new54321");
        assertTrue(latestDialogText().contains("两次密码不一致"));

        submit(screen, "wrong1234", "new12345", "new12345");
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("abc12345", user.password);
    }

    @Test
    public void theChoiceOpenedBeforeTheProfileHasLoadedOpensNothing() throws Exception {
        // the settings hand on the mine tab's profile, which is null until it has loaded
        ChangePsdActivity.start(onTab(3), null);
        ChangePsdActivity choice = startNext(ChangePsdActivity.class);
        tap(choice.findViewById(R.id.ll_login_pwd));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(choice.isFinishing());
    }

    /**
     * From the change screen's "forgot" link (row ll_login_pwd or ll_payment_pwd) to the new
     * password screen, through the code sent by SMS; a given code is typed instead of the sent one.
     */
    private ResetPasswordNewActivity forgotPassword(int row, String code) throws Exception {
        SetPasswordActivity screen = passwordScreen(row);
        tap(screen.findViewById(R.id.tv_forget_password));
        ForgetPasswordInputNumberActivity number = startNext(ForgetPasswordInputNumberActivity.class);
        type(number, R.id.et_phone, "13800138000");
        tap(number.findViewById(R.id.tv_next));
        // The number screen closes once the code request succeeds; the code screen must then show
        // the phone the code was sent to.
        waitFor("the code screen", number::isFinishing);
        GetVerificationCadeActivity codeScreen = startNext(GetVerificationCadeActivity.class);
        assertEquals("验证码已发送至13800138000", text(codeScreen, R.id.tv_phone));
        type(codeScreen, R.id.pv_code, code == null ? server.accounts.lastCode("13800138000") : code);
        tap(codeScreen.findViewById(R.id.tv_login));
        if (code != null) {
            return null;
        }
        waitFor("the new password screen", codeScreen::isFinishing);
        return startNext(ResetPasswordNewActivity.class);
    }

    @Test
    public void forgottenLoginPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        ResetPasswordNewActivity reset = forgotPassword(R.id.ll_login_pwd, null);
        type(reset, R.id.et_password, "fresh123");
        type(reset, R.id.et_password_again, "fresh123");
        tap(reset.findViewById(R.id.tv_set_ok));
        waitFor("the reset", () -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.edit_phone, "13800138000");
        type(login, R.id.edit_password, "fresh123");
        tap(login.findViewById(R.id.button_login));
        waitFor("the main screen", login::isFinishing);
        startNext(MainActivity.class);
    }

    @Test
    public void forgottenPayPasswordIsResetByTheCode() throws Exception {
        user.tradePassword = "123456";
        ResetPasswordNewActivity reset = forgotPassword(R.id.ll_payment_pwd, null);
        type(reset, R.id.et_password, "778899");
        type(reset, R.id.et_password_again, "778899");
        tap(reset.findViewById(R.id.tv_set_ok));
        waitFor("the reset", reset::isFinishing);
        assertEquals("支付密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("778899", user.tradePassword);
    }

    @Test
    public void forgotPasswordCodeIsChecked() throws Exception {
        // A five-character code is refused before any check, with the incomplete-code dialog.
        forgotPassword(R.id.ll_login_pwd, "12345");
        assertTrue(latestDialogText().contains("验证码输入不完整"));

        // A fresh code screen built without extras is enough to check a wrong full-length code
        // against the server.
        GetVerificationCadeActivity codeScreen = Robolectric.buildActivity(GetVerificationCadeActivity.class).setup().get();
        String sent = server.accounts.lastCode("13800138000");
        // Chooses a code that differs from the one sent, so the refusal cannot be a lucky match.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        type(codeScreen, R.id.pv_code, wrong);
        tap(codeScreen.findViewById(R.id.tv_login));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeScreen.isFinishing());
        // The wrong try must not use up or replace the sent code.
        assertEquals(sent, server.accounts.lastCode("13800138000")); // still valid
    }
}
