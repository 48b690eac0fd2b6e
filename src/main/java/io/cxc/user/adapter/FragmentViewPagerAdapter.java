package io.cxc.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Tab pages with their titles, matched by index.
 */
public class FragmentViewPagerAdapter extends TabFragmentAdapter {
    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
