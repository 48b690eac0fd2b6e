/*
 * Hosts the four bottom-navigation tabs of the main screen. onCreate builds a MainTabManager on
 * the support fragment manager and wires the BottomNavigationView, so each checked position swaps
 * the visible fragment and restyles the status bar. It then restores the fragments. currentTab
 * keeps the last chosen position so onResume can show it again. The activity also subscribes to
 * EventBus for TokenFailureEvent, which sends the user back to login, and it needs a second back
 * press within two seconds before it closes.
 */
package io.cxc.user.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import io.cxc.user.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.bugly.beta.Beta;

import io.cxc.user.app.ActivityStack;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.RealnameSuccessEvent;
import io.cxc.user.entity.event.TokenFailureEvent;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.widget.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements IBaseView {

    private BottomNavigationView bottomNavigation;
    private MainTabManager tabManager;
    /**
     * Last position reported by the navigation listener. It starts at 0 and is applied again in
     * onResume, so a resumed activity returns to the tab the user left.
     */
    private int currentTab = 0;
    /**
     * Time of the back press that showed the exit toast. It is 0 until the first press, so the
     * first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void initBottomNavigation() {
        bottomNavigation = findViewById(2131230804);

        // The lambda reads tabManager only when a tab is checked, so onCreate must create the
        // manager before any click can arrive. Tab 0 uses QMUI dark mode on its own colour
        // resource. Tabs 1 to 3 use light mode on white, and tab 3 also posts
        // RealnameSuccessEvent.
        bottomNavigation.setOnCheckedChangeListener(position -> {
            currentTab = position;
            tabManager.selectTab(position);

            if (position == 0) {
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                // setStatusBarColor exists only from API 21, hence the version check before each
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(2131034213));
                }
            } else if (position == 1) {
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                }
            } else if (position == 2) {
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                }
            } else if (position == 3) {
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                }
                EventBus.getDefault().post(new RealnameSuccessEvent());
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registering here lets onMessage below receive TokenFailureEvent posts.
        EventBus.getDefault().register(this);

        // Starts with the tab 0 style, which matches the tab that restoreState shows first.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(2131034213));
        }
        Beta.checkUpgrade(false, false);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms with no earlier press shows the toast and records 10,000.
        // A press at 11,500 ms is 1,500 ms later, within 2,000, so the activity closes normally. A
        // press at 12,500 ms instead is 2,500 ms later and toasts again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentResId() {
        return 2131361843;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before initBottomNavigation, whose listener calls it.
        // restoreState then finds any recreated fragments by tag and shows tab 0.
        tabManager = new MainTabManager(getSupportFragmentManager());
        initBottomNavigation();
        tabManager.restoreState(savedInstanceState);
    }

    /**
     * EventBus delivers this on the main thread, so the toast and the activity start happen on the
     * UI thread. It clears the SUCCEED flag, opens LoginActivity, then calls ActivityStack's
     * finishAllExcept with LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TokenFailureEvent event) {
        showToast("您的账号已在其他设备上登陆，请重新登录");
        SpUtils.put(this, "SUCCEED", false);
        startActivity(new Intent(this, LoginActivity.class));
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the remembered tab again, since restoreState in onCreate always shows tab 0.
        tabManager.selectTab(currentTab);
    }
}
