package io.cxc.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pages of the merchant wizard's steps.
 */
public class AddMerchantPagerAdapter extends MainPagerAdapter {
    public AddMerchantPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
