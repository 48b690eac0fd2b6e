/*
 * Shows the user's coupons in three tabs: unused, used and expired. Each tab is a CouponFragment
 * created with index 0, 1 or 2, paged by a ViewPager linked to a fixed-mode TabLayout. initView
 * builds the tab layout before the pager because initViewPager links and styles mTabLayout.
 * setIndicator reaches TabLayout's private mTabStrip field by reflection, gives each tab an equal
 * share of the width and applies dp margins to it.
 */
package io.cxc.user.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import io.cxc.user.R;
import io.cxc.user.adapter.FragmentViewPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.fragment.CouponFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 卡券包
 */
public class CardPackageActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("卡券包");
        removeShadow();
        // Must run after initTabLayout, because initViewPager uses mTabLayout.
        initTabLayout();
        initViewPager();
    }

    private void initTabLayout() {
        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Tab Layout 设置指示器宽度
     *
     * @param tabs    tabLayout
     * @param leftDP  left margin of each tab, in dp
     * @param rigthDP right margin of each tab, in dp
     */
    public void setIndicator(TabLayout tabs, int leftDP, int rigthDP) {
        // getDeclaredField only finds fields declared on the exact runtime class, not on its
        // superclasses.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            tabStrip = null;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            llTab = null;
        }
        // Converts dp to pixels using the system display metrics, e.g. 20 dp at density 3.0 gives
        // 60 px; the int cast truncates any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDP, Resources
                .getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rigthDP, Resources
                .getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the tabs share the strip equally, and the margins
            // then shrink each tab from both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout
                    .LayoutParams
                    .MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.view_pager);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CouponFragment.getInstance(0));
        fragmentList.add(CouponFragment.getInstance(1));
        fragmentList.add(CouponFragment.getInstance(2));

        String[] titles = new String[]{"未使用", "已使用", "已过期"};
        List<String> tabTitlesList = new ArrayList<>(Arrays.asList(titles));

        FragmentViewPagerAdapter fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                fragmentList, tabTitlesList);
        mViewPager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        // Called after setupWithViewPager, which creates the tab views this loop adjusts.
        setIndicator(mTabLayout, 20, 20);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_card_package;
    }
}
