/*
 * Pages for a ViewPager whose titles are optional; everything except the title lookup is left to
 * TabFragmentAdapter.
 */
package io.cxc.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages with or without titles (matched by index).
 */
public class MainHomePagerAdapter extends TabFragmentAdapter {
    /**
     * Kept only to know whether titles were given at all.
     */
    private final List<String> mTitles;

    public MainHomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public MainHomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every page title is null, and the superclass is never asked.
        return mTitles == null ? null : super.getPageTitle(position);
    }
}
