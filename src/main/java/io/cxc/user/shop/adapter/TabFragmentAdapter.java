/*
 * Feeds a ViewPager from a caller-supplied list of fragments, one page per entry in list order.
 */
package io.cxc.user.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so the page count follows later changes to the caller's list.
     */
    private ArrayList<Fragment> fragments;
    FragmentManager fragmentManager;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position that has no fragment attached yet,
        // so returning the stored instance is enough.
        return fragments.get(position);
    }
}
