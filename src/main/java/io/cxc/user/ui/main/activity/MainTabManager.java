/*
 * Shows one of four main-screen fragments at a time inside R.id.container. Each fragment is
 * created on its first selection, and the others stay added but hidden. Each one is added under a
 * fixed tag, and restoreState uses those tags to pick up fragments the FragmentManager recreated,
 * so they are not added a second time. Every selectTab call is a single transaction: hide each
 * known fragment, add the chosen one if it is new, show it, and commit.
 */
package io.cxc.user.ui.main.activity;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.cxc.user.R;

import io.cxc.user.ui.main.fragment.HomeRedPacketMapFragment;
import io.cxc.user.ui.main.fragment.MainHomeFragment;
import io.cxc.user.ui.main.fragment.MerchantFragment;
import io.cxc.user.ui.main.fragment.MineNewFragment;

/**
 * 主页 Tab 管理器
 */
public class MainTabManager {

    private final FragmentManager fragmentManager;
    /**
     * Each field is null until its tab is first selected or its fragment is found by tag on
     * restore.
     */
    private Fragment homeFragment, shopFragment, mapFragment, meFragment;

    public MainTabManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * With a null bundle the fields are left as they are, and in both cases tab 0 is shown.
     */
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            homeFragment = fragmentManager.findFragmentByTag("HOME");
            shopFragment = fragmentManager.findFragmentByTag("SHOP");
            mapFragment = fragmentManager.findFragmentByTag("MAP");
            meFragment = fragmentManager.findFragmentByTag("ME");
        }
        selectTab(0);
    }

    /**
     * Example: selecting 2 with nothing created hides nothing, then creates the map fragment, adds
     * it under MAP and shows it. Selecting 0 next hides the map fragment and adds the home one. A
     * position outside 0 to 3 hides every fragment and shows none.
     */
    public void selectTab(@IntRange(from = 0) int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = MainHomeFragment.newInstance();
                    transaction.add(R.id.container, homeFragment, "HOME");
                }
                transaction.show(homeFragment);
                break;

            case 1:
                if (shopFragment == null) {
                    shopFragment = MerchantFragment.newInstance();
                    transaction.add(R.id.container, shopFragment, "SHOP");
                }
                transaction.show(shopFragment);
                break;

            case 2:
                if (mapFragment == null) {
                    mapFragment = HomeRedPacketMapFragment.newInstance();
                    transaction.add(R.id.container, mapFragment, "MAP");
                }
                transaction.show(mapFragment);
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = MineNewFragment.newInstance();
                    transaction.add(R.id.container, meFragment, "ME");
                }
                transaction.show(meFragment);

                break;
        }

        // commitAllowingStateLoss does not throw when called after the activity has saved its
        // state. A change committed that way can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (shopFragment != null) transaction.hide(shopFragment);
        if (mapFragment != null) transaction.hide(mapFragment);
        if (meFragment != null) transaction.hide(meFragment);
    }
}
