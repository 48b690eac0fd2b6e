/*
 * Shows red packet records as two swipeable pages, received and sent, switched by a tab bar.
 * initView styles the title bar and status bar, then initTabLayout builds a ViewPager of the two
 * fragments with matching titles. It links the TabLayout to the pager and finally narrows each tab
 * through reflection.
 */
package io.cxc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import io.cxc.user.R;
import io.cxc.user.adapter.FragmentViewPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.fragment.RedPacketLogsReceivedFragment;
import io.cxc.user.fragment.RedPacketLogsSendFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RedPacketLogsActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public static void startToRedPacketLogsActivity(Context context) {
        Intent intent = new Intent(context, RedPacketLogsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("红包记录");
        setTitleColor(getResources().getColor(R.color.color_white));
        setTitleBackground(0);
        setLeft("");
        setLeftIcon(R.mipmap.left_arrow);
        removeShadow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_red_packet));
        }

        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        initTabLayout();

    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Fragments and titles are added in the same order: index 0 is the received page and index
        // 1 is the sent page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RedPacketLogsReceivedFragment());
        fragments.add(new RedPacketLogsSendFragment());
        List<String> titles = new ArrayList<>();
        titles.add("我收到的");
        titles.add("我发出的");
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager builds the tabs from the pager's adapter, so it must follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after the tabs exist, because setIndicator edits the tab views already in the
        // strip.
        setIndicator(mTabLayout, 30, 30);
    }

    /**
     * Reaches TabLayout's private strip field by reflection to get the LinearLayout holding the
     * tab views. It converts the dip margins to pixels with the system display metrics. Each tab
     * then loses its padding and gets an equal share of the width, inset by those margins. For
     * example, 30 dip at density 2.0 gives 60 px on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only searches TabLayout's own declared fields, so the name must
            // match that private field exactly.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip evenly among all tabs, whatever their
            // text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_red_packet_logs;
    }
}
