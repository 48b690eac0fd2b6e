/*
 * Shows the user's red packet history as two fixed tabs over a ViewPager, received first and sent
 * second, with the title bar and status bar colored in initView. setupPager builds the fragment
 * adapter and links the tabs to the pager. setTabSpacing then reaches into TabLayout's internal
 * tab strip by reflection to give every tab an equal width and side margins.
 */
package io.cxc.user.ui.red.activity;

import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.adapter.TabFragmentAdapter;
import io.cxc.user.redpacket.publish.record.ReceivedRedPacketFragment;
import io.cxc.user.redpacket.publish.record.SentRedPacketFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RedPacketLogsActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void setupPager() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Pages and titles are paired by index, so both lists must keep the same order.
        List<Fragment> pages = new ArrayList<>();
        Fragment received = new ReceivedRedPacketFragment();
        Fragment sent = new SentRedPacketFragment();
        pages.add(received);
        pages.add(sent);
        List<String> titles = new ArrayList<>();
        titles.add("我抢到的");
        titles.add("我发出的");

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), pages, titles);
        viewPager.setAdapter(adapter);
        // This call creates the tabs from the adapter, so the spacing has to be set afterwards to
        // reach them.
        tabLayout.setupWithViewPager(viewPager);
        //设置tablayout 文字间空隙
        setTabSpacing(tabLayout, 30, 30);
    }

    //tabLayout 文字间设置空隙
    public void setTabSpacing(TabLayout tabLayout, int marginStart, int marginEnd) {
        int dp1 = marginStart;
        int dp2 = marginEnd;
        Class<?> tablayout = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private field by name through reflection, so it depends on that
            // internal name staying the same (support library 28: slidingTabIndicator).
            tabStrip = tablayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to px with the system display metrics; at density 2.0, 30 dp becomes 60 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp1, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 gives every tab an equal share of the strip, and the
            // margins then sit on either side of each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected int getContentResId() {
        return 2131361865;
    }

    @Override
    public void initView() {
        initTitle();
        setTitle("我的红包");
        setTitleColor(getResources().getColor(2131034185));
        setTitleBackground(getResources().getColor(2131034209));
        setLeft("");
        removeShadow();
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(2131034209));
        }
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        setupPager();
    }

    @Override
    public void initPresenter() {

    }
}
