/*
 * Drives the personal data screen and the settings screen from tab 3 of the main screen. It checks
 * both what the screens show and what reaches the server's user record and upload store.
 * personalData opens the profile page and waits for the server's nickname, and typeIn/typeInDialog
 * fill an edit dialog and press its confirm button. The settings test writes a cache file before
 * it opens the screen, so the size row has something to report. It then works through the cache,
 * update, password and log-out rows in turn, ending with a splash start that must lead to login.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.splash.activity.SplashActivity;
import io.cxc.user.ui.user.activity.ChangePsdActivity;
import io.cxc.user.ui.user.activity.OtherOpActivity;
import io.cxc.user.ui.user.activity.PersonalDataActivity;

import java.awt.Color;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The personal data screen and the settings screen, opened from the mine tab. */
public class ProfileSettingsTest extends OwnScreensBase {

    /**
     * Taps the row on the mine tab and takes the activity it started. The wait on the nickname
     * means the profile has come back from the server, so callers see its values and not the empty
     * layout.
     */
    private PersonalDataActivity personalData(MainActivity main) {
        tap(main.findViewById(R.id.settings_linear));
        PersonalDataActivity page = startNext(PersonalDataActivity.class);
        waitFor("the profile", () -> user.nickname.equals(text(page, R.id.tv_nickname)));
        return page;
    }

    /**
     * Types into the dialog shown last, so it must be called right after the tap that opens the
     * edit dialog.
     */
    private static void typeInDialog(String text) {
        typeIn(ShadowDialog.getLatestDialog(), text);
    }

    /**
     * Sets the QMUI edit field and presses the confirm button found by its text. When the screen
     * rejects the text the dialog stays open, and the nickname test relies on that.
     */
    private static void typeIn(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.qmui_dialog_edit_input)).setText(text);
        tapText(dialog.getWindow().getDecorView(), "确定");
    }

    @Test
    public void personalDataIsEditedSavedAndShownOnTheMineTab() throws Exception {
        // The profile starts with the unverified label.
        MainActivity main = onTab(3);
        PersonalDataActivity page = personalData(main);
        assertEquals("未认证", text(page, R.id.tv_is_realname));

        // a new avatar alone is a change: leaving asks first, and "关闭" stays
        tap(page.findViewById(R.id.rl_portrait));
        // The picked photo is uploaded at once; the wait ends when the last dialog is a QMUI tip
        // dialog that has closed.
        pickPhoto("me.png", Color.PINK);
        waitFor("the upload", () -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // With the new avatar not yet saved, back shows a question instead of leaving. Its
        // negative button closes the question and keeps the page open.
        tap(page.findViewById(R.id.ll_back));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the question to close", () -> !ask.isShowing());
        assertFalse(page.isFinishing());

        // Each row opens its own dialog, and typeInDialog takes the latest one, so the tap must
        // come first.
        tap(page.findViewById(R.id.rl_nickname));
        typeInDialog("诚 哥");
        tap(page.findViewById(R.id.rl_signature));
        typeInDialog("天天 开心");
        tap(page.findViewById(R.id.rl_sex));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        tap(page.findViewById(R.id.rl_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: month 2 is March, which the page shows as 1990-03-07.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the date", () -> !picker.isShowing());
        // The page drops the spaces typed into the nickname and the signature.
        assertEquals("诚哥|天天开心|男|1990-03-07", text(page, R.id.tv_nickname) + "|" + text(page, R.id.tv_signature)
                + "|" + text(page, R.id.tv_gender) + "|" + text(page, R.id.tv_birthday));

        tap(page.findViewById(R.id.ll_right));
        waitFor("the save", () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the sex tapped here as 1, while the page shows its label.
        assertEquals("诚哥|天天开心|1|1990-03-07", user.nickname + "|" + user.signature + "|" + user.sex + "|" + user.birthday);
        // The uploaded avatar's path starts with icon_10001, and the upload store holds bytes
        // under that path.
        assertTrue(user.portrait, user.portrait.startsWith("icon_10001"));
        assertNotNull(server.uploads.bytes(user.portrait));
        // The mine tab shows the new nickname without being reopened.
        waitFor("the mine tab", () -> "诚哥".equals(text(main, R.id.nickname)));

        // saved: leaving no longer asks
        tap(page.findViewById(R.id.ll_back));
        // Once saved, back finishes the page without asking.
        assertTrue(page.isFinishing());
    }

    @Test
    public void nicknameRulesHoldAndASaveKeepsWhatWasNotEdited() throws Exception {
        // A portrait the server already has, so the test can check that a save with no new photo
        // keeps it.
        user.portrait = server.url() + "avatar.png";
        PersonalDataActivity page = personalData(onTab(3));
        assertEquals("", text(page, R.id.tv_gender));

        tap(page.findViewById(R.id.rl_nickname));
        Dialog nickname = ShadowDialog.getLatestDialog();
        // Sixteen characters are rejected as too long, and the dialog stays open for another try.
        typeIn(nickname, "一二三四五六七八九十一二三四五六");
        assertTrue(latestDialogText().contains("昵称过长"));
        waitFor("the hint to close", () -> !latestDialogText().contains("昵称过长"));
        // Two spaces count as no nickname at all.
        typeIn(nickname, "  ");
        assertTrue(latestDialogText().contains("请输入昵称"));
        waitFor("the hint to close", () -> !latestDialogText().contains("请输入昵称"));
        assertTrue(nickname.isShowing());
        typeIn(nickname, "阿诚");
        assertFalse(nickname.isShowing());

        tap(page.findViewById(R.id.ll_right));
        // Only the nickname was edited. The sex stays at the server's 2, the portrait stays as it
        // was, and the birthday stays empty.
        waitFor("the save", () -> "阿诚".equals(user.nickname));
        assertEquals(2, user.sex); // still not given
        assertEquals(server.url() + "avatar.png", user.portrait);
        assertEquals("", user.birthday);
    }

    /**
     * Looks through the CrashReport log items, each message joined with its printed stack trace,
     * for a frame name. This lets the test see that the update row reached checkUpgrade even
     * though the upgrade module fails to start.
     */
    private static boolean buglyLogMentions(String frame) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
            StringWriter trace = new StringWriter();
            if (item.throwable != null) {
                item.throwable.printStackTrace(new PrintWriter(trace));
            }
            if ((item.msg + trace).contains(frame)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsClearTheCacheCheckForUpdatesAndLogOut() throws Exception {
        // 4096 bytes in the cache directory before the screen opens, so the size row reads 4.0
        // followed by its unit.
        File cached = new File(app.getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = onTab(3);
        tap(main.findViewById(R.id.other_op));
        OtherOpActivity settings = startNext(OtherOpActivity.class);
        assertEquals("示例钱包v1.0", text(settings, R.id.tv_version)); // the manifest's versionName
        assertTrue(text(settings, R.id.tv_size).startsWith("可清理4.0"));

        tap(settings.findViewById(R.id.rl_1));
        // Clearing deletes the file, zeroes the size and drops the stored nickname, but it keeps
        // the phone.
        assertTrue(latestDialogText().contains("缓存清理成功"));
        assertFalse(cached.exists());
        assertEquals("可清理0kB", text(settings, R.id.tv_size));
        assertEquals("", SpUtils.get(app, "NICKNAME", ""));
        assertEquals("13800138000", SpUtils.get(app, "PHONE", "")); // the phone and the session stay
        waitFor("the hint to close", () -> latestDialogText().isEmpty());
        // A second tap, with nothing left to clear, gives the no-cache hint instead.
        tap(settings.findViewById(R.id.rl_1));
        assertTrue(latestDialogText().contains("当前无缓存，无需清理"));
        // A fresh splash start still reaches the main screen, so clearing the cache kept the
        // session.
        Robolectric.buildActivity(SplashActivity.class).setup();
        startNext(MainActivity.class);

        // Bugly's upgrade module can't start under Robolectric (no process name): its log shows
        // the manual check that the row asked for
        tap(settings.findViewById(R.id.rl_2));
        assertTrue(buglyLogMentions("OtherOpActivity.checkUpgrade"));
        // The condition is always true; the wait only lets queued work run before the next row is
        // tapped.
        waitFor("the rows to take taps again", () -> true);

        tap(settings.findViewById(R.id.rl_4));
        startNext(ChangePsdActivity.class);
        waitFor("the rows to take taps again", () -> true);

        // Log-out asks first. Its positive button finishes settings, starts login and finishes the
        // main screen as well.
        tap(settings.findViewById(R.id.rl_3));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the log-out", settings::isFinishing);
        startNext(LoginActivity.class);
        assertTrue(main.isFinishing());
        // the dropped session: the next start goes to login
        Robolectric.buildActivity(SplashActivity.class).setup();
        startNext(LoginActivity.class);
    }
}
