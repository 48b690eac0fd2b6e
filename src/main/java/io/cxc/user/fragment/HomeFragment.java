/*
 * Switches R.id.fr_content between a map child and a list child through two tabs. Both children
 * stay added, and visibility is toggled with hide/show instead of replacing one with the other.
 * Each child is created the first time its tab is chosen and added under a tag. After recreation,
 * onViewCreated recovers the children from the child fragment manager by those tags. setTextStyle
 * keeps the selected state of the two tabs in step with the child being shown, and the map tab is
 * chosen on every view creation.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;

/**
 * 附近红包
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private TextView mTvTabMap;
    private TextView mTvTabList;

    private Fragment mMapFragment;
    private Fragment mListFragment;

    /**
     * These tags must stay distinct and identical between add and findFragmentByTag, or restored
     * children would be added a second time.
     */
    private static final String TAG_MAP = "home_map";
    private static final String TAG_LIST = "home_list";


    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvTabMap = view.findViewById(R.id.tv_tab_map);
        mTvTabList = view.findViewById(R.id.tv_tab_list);
        mTvTabMap.setOnClickListener(this);
        mTvTabList.setOnClickListener(this);
        // Children restored by the child manager after recreation are reused instead of added again.
        if (mMapFragment == null) {
            mMapFragment = getChildFragmentManager().findFragmentByTag(TAG_MAP);
        }
        if (mListFragment == null) {
            mListFragment = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        }
        // Starts on the map tab, whichever tab was showing before.
        setTextStyle(true);
        initMapFragment();
    }

    private void setTextStyle(boolean isMapTab) {
        mTvTabMap.setSelected(isMapTab);
        mTvTabList.setSelected(!isMapTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_map:
                setTextStyle(true);
                initMapFragment();
                break;
            case R.id.tv_tab_list:
                setTextStyle(false);
                initListFragment();
                break;
        }
    }

    /**
     * Hides whichever children exist; callers then show one child in the same transaction, so only
     * that one stays visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mMapFragment != null) {
            transaction.hide(mMapFragment);
        }

        if (mListFragment != null) {
            transaction.hide(mListFragment);
        }
    }

    private void initMapFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Adds the child only when none exists, so the tagged child is never added twice.
        if (mMapFragment == null) {
            mMapFragment = new HomeRedPacketMapFragment();
            transaction.add(R.id.fr_content, mMapFragment, TAG_MAP);
        }

        // hide runs after the add and before show, so a child added in this transaction ends up
        // visible while the other is hidden.
        hideFragment(transaction);
        transaction.show(mMapFragment);
        // commit throws an IllegalStateException if called after the host's state has been saved.
        transaction.commit();
    }

    private void initListFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Mirrors initMapFragment: the child is created once, then hidden with its sibling and
        // shown alone.
        if (mListFragment == null) {
            mListFragment = new HomeMerchantListFragment();
            transaction.add(R.id.fr_content, mListFragment, TAG_LIST);
        }

        hideFragment(transaction);
        transaction.show(mListFragment);
        transaction.commit();
    }
}
