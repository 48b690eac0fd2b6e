/*
 * Builds the community screen: three child pages in a ViewPager, with a tab bar above them whose
 * labels come from mTabs. initTabAndPager creates the pages and attaches them through this
 * fragment's child manager. It then styles the tab bar, adds one tab per label and finally links
 * the bar to the pager, in that order.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.MainPagerAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.weight.MyQMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :社区主界面
 */
public class CommunityFragment extends BaseFragment {
    private MyQMUITabSegment mMqtsTab;
    private ViewPager mVpContent;
    /**
     * Labels in the same order as the pages added in initTabAndPager: hot picks, followed feed,
     * people nearby.
     */
    private String[] mTabs = {"热点推荐", "关注动态", "附近的人"};

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMqtsTab = view.findViewById(R.id.mqts_tab);
        mVpContent = view.findViewById(R.id.vp_content);
        initTabAndPager();
    }

    private void initTabAndPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HotRecommendedFragment());
        fragmentList.add(new AttentionDynamicsFragment());
        fragmentList.add(new PeopleNearbyFragment());
        // The pages are held by this fragment's child manager, not by the fragment manager of
        // mContext.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragmentList);
        mVpContent.setAdapter(pagerAdapter);
        // One page on each side of the current page stays built. With three pages, showing the
        // first page lets the third be destroyed, and the reverse.
        mVpContent.setOffscreenPageLimit(1);
        mVpContent.setCurrentItem(0, true);
        // 固定模式
        mMqtsTab.setMode(1);

        mMqtsTab.setHasIndicator(true);
        mMqtsTab.setIndicatorWidthAdjustContent(true);
        // A negative offset of 12dp, converted to pixels for this screen.
        mMqtsTab.setIndicatorOffset(QMUIDisplayHelper.dp2px(mContext, -12));
        mMqtsTab.setDefaultNormalColor(ContextCompat.getColor(mContext, R.color.color_gray_97));

        mMqtsTab.setDefaultSelectedColor(ContextCompat.getColor(mContext, R.color.color_primary),
                ContextCompat.getColor(mContext, R.color.color_primary));
        // Tab text is 14sp, with a 16sp bold size. The provider below marks only the selected tab
        // as bold.
        mMqtsTab.setTabTextSize(QMUIDisplayHelper.sp2px(mContext, 14));
        mMqtsTab.setTabTextBlodSize(QMUIDisplayHelper.sp2px(mContext, 16));
        mMqtsTab.setTypefaceProvider(new MyQMUITabSegment.TypefaceProvider() {
            @Override
            public boolean isNormalTabBold() {
                return false;
            }

            @Override
            public boolean isSelectedTabBold() {
                return true;
            }
        });
        mMqtsTab.setIndicatorHeight(QMUIDisplayHelper.dp2px(mContext, 2));
        for (String tab : mTabs) {
            MyQMUITabSegment.Tab qmuiTab = new MyQMUITabSegment.Tab(tab);
            mMqtsTab.addTab(qmuiTab);
        }
        // Runs after every tab has been added, so each label exists when the bar is linked to the
        // pages.
        mMqtsTab.setupWithViewPager(mVpContent, false);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_community;
    }
}
