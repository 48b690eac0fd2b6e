/*
 * Feeds a ViewPager with fragments from a list the caller can swap out. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page and a replaced list
 * takes effect.
 */
package io.cxc.user.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    /**
     * Only the reference is replaced. The pager sees the new list after notifyDataSetChanged is
     * called.
     */
    public void updateList(List<Fragment> list) {
        mFragmentList = list;
    }

    @Override
    public Fragment getItem(int i) {
        if (mFragmentList == null) {
            return null;
        }
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
