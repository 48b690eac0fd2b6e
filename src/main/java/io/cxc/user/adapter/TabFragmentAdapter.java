/*
 * Feeds a pager from two parallel lists, fragments and tab titles, matched by index. Both lists
 * are kept by reference, so later changes the caller makes to them show through.
 */
package io.cxc.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter
{
    private final List<Fragment> fragments;
    private final List<String>   titles;


    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles)
    {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }


    @Override
    public int getCount()
    {
        // A null fragments list gives zero pages. getItem and getPageTitle still assume both lists
        // exist and that titles is at least as long as fragments.
        return fragments == null ? 0 : fragments.size();
    }


    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles.get(position);
    }
}
