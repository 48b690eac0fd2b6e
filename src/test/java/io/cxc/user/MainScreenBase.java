package io.cxc.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.ui.main.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the main screen's tests: the signed-in main screen, its bottom bar, and its end after
 * the test, so that its tabs stop listening to the app's events.
 */
public abstract class MainScreenBase extends AppTest {

    private ActivityController<MainActivity> controller;

    protected MainActivity signedInMain() throws Exception {
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Taps a tab of the bottom bar: 0 home, 1 merchants, 2 map, 3 mine. */
    protected static void selectTab(MainActivity main, int tab) {
        tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(tab));
        waitFor("the tab", () -> true);
    }

    /** The store page that a row of the merchant tab opens. */
    protected <T extends Activity> T storePage(int row, Class<T> type) throws Exception {
        MainActivity main = signedInMain();
        selectTab(main, 1);
        waitFor("the merchants", () -> main.findViewById(R.id.rv_merchant) != null && ((BaseQuickAdapter<?, ?>)
                ((RecyclerView) main.findViewById(R.id.rv_merchant)).getAdapter()).getData().size() > row);
        tap(((RecyclerView) main.findViewById(R.id.rv_merchant)).getChildAt(row));
        return startNext(type);
    }

    @After
    public void closeMain() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }
}
