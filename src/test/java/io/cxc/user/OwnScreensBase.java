package io.cxc.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.ui.main.activity.MainActivity;

import java.util.ArrayList;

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

    /** Taps the view inside root that shows exactly this text (or the row that holds it). */
    protected static void tapText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
        if (views.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        View view = views.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }
}
