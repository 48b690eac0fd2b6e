/*
 * Starts the app's third-party services once per process. After the parent's start-up it sets a
 * hidden-API warning flag, then initializes Bugly crash reporting, ZXing display settings, JPush
 * in debug mode, and the Hyphenate help-desk client with its UI layer. The help-desk UI is set up
 * only when the chat client reports a successful init.
 */
package io.cxc.user;

import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.cxc.user.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application: BaseApplication's set-up (map in GCJ02, Bugly, job queue, base URL) followed
 * by the SDKs only this class starts (crash report, ZXing, JPush, help desk).
 */
public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any SDK start-up, so the reflection step below has finished by the time
        // those libraries load.
        disableAPIDialog();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        ZXingLibrary.initDisplayOpinion(this);
        initJPush();
        initHuanXin();
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 初始化环信
     */
    private void initHuanXin() {
        com.hyphenate.chat.ChatClient.Options options = new com.hyphenate.chat.ChatClient.Options();
        options.setAppkey("YOUR_HUANXIN_APP_KEY");
        options.setTenantId("YOUR_HUANXIN_TENANT_ID");

        com.hyphenate.chat.ChatClient client = com.hyphenate.chat.ChatClient.getInstance();
        // If init reports failure, the error is logged and UIProvider is left uninitialized, so
        // help-desk UI code elsewhere cannot assume it is ready.
        if (!client.init(this, options)) {
            Log.e("环信初始化", "失败");
            return;
        }
        // 初始化客服UI
        UIProvider.getInstance().init(this);
    }

    /**
     * On API 28 (Android P) and later, sets the framework's mHiddenApiWarningShown field to true
     * on the current ActivityThread using reflection. On earlier levels it does nothing. Any
     * reflection failure is printed and ignored, so start-up continues either way.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
