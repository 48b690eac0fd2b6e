package io.cxc.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.ui.main.activity.MainActivity;


import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;

/**
 * Base of the tests of the user's own screens: the seed user as the server holds them, put back
 * after each test, and taps on texts (dialog buttons, sheet rows).
 */
public abstract class OwnScreensBase extends MainScreenBase {

    protected Accounts.User user;

    @Before
    public void takeUser() {
        user = server.profiles.user(10001);
    }

    /** A hint closes itself 1.5 s after it shows: it must not outlive its test. */
    @After
    public void awaitHints() {
        waitFor("the hints to close", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof QMUITipDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @After
    public void restoreUser() {
        synchronized (server) {
            user.nickname = "小诚";
            user.signature = "";
            user.sex = 2;
            user.birthday = "";
            user.portrait = "";
            user.isRealname = 0;
            user.roleId = 1;
            user.password = "abc12345";
            user.tradePassword = null;
        }
    }

    /** The signed-in main screen on a tab (0 home, 3 mine), once the profile has arrived. */
    protected MainActivity onTab(int tab) throws Exception {
        MainActivity main = signedInMain();
        selectTab(main, 3);
        waitFor("the profile", () -> user.nickname.equals(text(main, R.id.nickname)));
        selectTab(main, tab);
        return main;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
