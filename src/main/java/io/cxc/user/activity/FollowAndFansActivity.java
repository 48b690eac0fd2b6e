/*
 * Shows a user's following and follower lists as two FollowOrFansFragment pages in a pager tied to
 * a tab bar, opening on the tab given by the FOLLOW_OR_FANS extra. initData reads the user type
 * and id from the intent and initView binds the tab bar and pager; initTabAndPager, called after
 * super.onCreate, uses both. setUserCount rewrites a tab title to include a count.
 */
package io.cxc.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.MainPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.fragment.FollowOrFansFragment;
import io.cxc.user.weight.MyQMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注和粉丝
 */

public class FollowAndFansActivity extends BaseActivity {

    /**
     * FOLLOW and FANS double as the fragment type, the page index and the index into mTabs, so
     * their values must match the tab order.
     */
    public static final int FOLLOW = 0;

    public static final int FANS = 1;

    /**
     * 标题
     */
    private String[] mTabs = new String[]{"关注", "粉丝"};

    private ViewPager mVpContent;

    private MyQMUITabSegment mMqtsTab;
    /**
     * 判断是关注还是粉丝，默认是关注
     */
    private int mFollowOrFans;
    /**
     * 用户类型
     */
    private int mUserType;
    /**
     * 用户ID
     */
    private int mUserId;

    @Override
    protected int initLayout() {
        return R.layout.activity_follow_and_fans;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabAndPager();
    }

    @Override
    protected void initData() {
        super.initData();
        // Opens on the follow tab when the extra is missing; user type and id fall back to -1.
        mFollowOrFans = getIntent().getIntExtra("FOLLOW_OR_FANS", FOLLOW);
        mUserType = getIntent().getIntExtra("USER_TYPE", -1);
        mUserId = getIntent().getIntExtra("USER_ID", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        removeShadow();
        setTitle("关注和粉丝");
        mMqtsTab = findViewById(R.id.mqts_tab);
        mVpContent = findViewById(R.id.vp_content);
    }

    /**
     * 初始化Tab和ViewPager
     */
    private void initTabAndPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match mTabs, because the same index picks the page, the tab and its
        // title.
        fragments.add(FollowOrFansFragment.newInstance(FOLLOW, mUserType, mUserId));
        fragments.add(FollowOrFansFragment.newInstance(FANS, mUserType, mUserId));
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mVpContent.setAdapter(pagerAdapter);
        // With only two pages, an offscreen limit of 1 keeps the other page alive while one is
        // shown.
        mVpContent.setOffscreenPageLimit(1);
        mVpContent.setCurrentItem(0, false);
        // 固定模式
        mMqtsTab.setMode(1);
        mMqtsTab.setHasIndicator(true);
        mMqtsTab.setIndicatorWidthAdjustContent(true);
        mMqtsTab.setIndicatorOffset(QMUIDisplayHelper.dp2px(this, 9));
        mMqtsTab.setDefaultNormalColor(ContextCompat.getColor(this, R.color.color_indicator_default));
        mMqtsTab.setDefaultSelectedColor(ContextCompat.getColor(this, R.color.color_primary),
                ContextCompat.getColor(this, R.color.color_primary));
        mMqtsTab.setTabTextSize(QMUIDisplayHelper.sp2px(this, 17));
        mMqtsTab.setIndicatorHeight(QMUIDisplayHelper.dp2px(this, 3));
        for (String tabName : mTabs) {
            MyQMUITabSegment.Tab tab = new MyQMUITabSegment.Tab(tabName);
            mMqtsTab.addTab(tab);
        }
        mMqtsTab.setupWithViewPager(mVpContent, false);
        // Switches to the tab the caller asked for after the pager is linked, so the page follows
        // the tab.
        mMqtsTab.selectTab(mFollowOrFans);
    }

    public void setUserCount(int id, int count) {
        // Built from the plain title each time, so counts never pile up: id 1 with count 12 gives
        // 粉丝(12).
        String tab = mTabs[id] + "(" + count + ")";
        mMqtsTab.getTab(id).setText(tab);
        mMqtsTab.notifyDataChanged();
    }
}
