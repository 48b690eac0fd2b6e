/*
 * Pages through a fixed list of fragments supplied by the caller, one per position.
 */
package io.cxc.user.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment切换适配器
 */

public class ViewPagerAdapter extends FragmentPagerAdapter {
    //界面列表
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment stored at that index, so the caller must keep the list in page
        // order.
        return fragments.get(position);
    }
}
