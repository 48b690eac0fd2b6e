package io.cxc.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.lzy.imagepicker.ui.ImageGridActivity;

import io.cxc.user.base.BaseApplication;
import io.cxc.user.date.SpUtils;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.ocr.OcrPresenter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Base of the app's tests: the app as the manifest starts it, pointed at the stand-in server
 * (one per test JVM), with the permissions the user would grant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static StandInServer server;
    protected Application app;

    @Before
    public void pointAppAtServer() throws Exception {
        synchronized (AppTest.class) {
            if (server == null) {
                server = StandInServer.start();
            }
        }
        app = RuntimeEnvironment.getApplication();
        // A fresh event bus, as in a new process: screens of earlier tests stay on the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // and FileProvider's folders, which it keeps from the first use (each test has other folders)
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        BaseApplication.getInstance().setAppUrl(server.url());
        BaseApplication.getInstance().setUploadHost(URI.create(server.url()).getAuthority());
        BaseApplication.getInstance().setImageHost(server.url());
        OcrPresenter.setBaseUrl(server.url());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d3f9a0c2b7e4f11");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Leaves the app as a password login of the seed user would (session, SUCCEED, USER_ID,
     * PHONE), so that a test can start on a signed-in screen.
     */
    protected void signIn() throws Exception {
        SpUtils.put(app, "ASS_TOKEN", signInOnServer());
        SpUtils.put(app, "SUCCEED", true);
        SpUtils.put(app, "USER_ID", 10001L);
        SpUtils.put(app, "PHONE", "13800138000");
    }

    /** Signs the seed user in as another device would; answers the session it got. */
    protected static String signInOnServer() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "v2/userLogin").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write("login_type=1&phone=13800138000&password=abc12345&elec_code=t".getBytes(StandardCharsets.UTF_8));
        }
        http.getInputStream().close();
        return http.getHeaderField("token");
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the last startActivity asked for, as the system would. */
    protected <T extends Activity> T startNext(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, next);
        screens.add(controller);
        return controller.setup().get();
    }

    /** A screen that startNext started, made again as the system makes it after destroying it (its saved state handed on). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError(screen + " was not started by startNext");
    }

    /** The screens that startNext started: ended after the test, so that their timers (a hint's closing) end with it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** A tap, made as a person would, long enough after the previous one to pass the double-click throttle. */
    protected static void tap(View view) {
        NoDoubleClickAspect.setLastClickTime(0);
        view.performClick();
    }

    /** Taps the text (or the row holding it) inside a view, as in a sheet or a list of choices. */
    protected static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            (root.hasOnClickListeners() ? root : (View) root.getParent()).performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Taps each view and checks that it opens its screen: pairs of view id and screen class. */
    protected void assertEachOpens(Activity host, Object... idsAndScreens) {
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            tap(host.findViewById((Integer) idsAndScreens[i]));
            startNext(((Class<?>) idsAndScreens[i + 1]).asSubclass(Activity.class));
            waitFor("its first answers", () -> true);
        }
    }

    /** The texts shown by the dialog opened last (a hint, a loading dialog, a picker). */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    protected static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view of a type inside a view. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls to the end of the list and pulls its container up past the footer, as a finger would. */
    protected static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
        pullUpContainer((View) list.getParent());
    }

    /** A finger pulling the pull container up past its footer, as for the next page. */
    protected static void pullUpContainer(View spring) {
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - 40, y - 200, y - 600};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, ys[i], 0);
            spring.dispatchTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0);
        spring.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Presses a button of an alert dialog (a picker, a confirmation); its answer runs on the main looper. */
    protected static void press(Dialog dialog, int which) {
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        waitFor("the dialog's answer", () -> true);
    }

    /**
     * Picks a photo as the user would once a screen has opened its pick sheet: "从相册选择", the
     * system album, and there a picture (a PNG of one colour, written to the app's cache).
     */
    protected void pickPhoto(String name, java.awt.Color colour) throws Exception {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        pickAlbumPhoto(startNext(ImageGridActivity.class), name, colour);
    }

    /** Picks a photo in the image grid (that a screen opened without a sheet): the system album, and there a picture. */
    protected void pickAlbumPhoto(ImageGridActivity grid, String name, java.awt.Color colour) throws Exception {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        File photo = new File(app.getCacheDir(), name);
        ImageIO.write(image, "png", photo);
        pickFromAlbum(grid, photo);
    }

    /** In the image grid: the system album, which answers with the given picture. */
    protected static void pickFromAlbum(ImageGridActivity grid, File picture) {
        tapText(grid.getWindow().getDecorView(), "系统相册");
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
