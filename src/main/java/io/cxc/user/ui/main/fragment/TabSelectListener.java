/*
 * Switches HomeRedPacketMapFragment between red-packet mode 0 and shop mode 1 when a tab is
 * chosen. modeButton shows only in mode 0. Data is refetched at the fragment's current latitude
 * and longitude, passed as strings.
 */
package io.cxc.user.ui.main.fragment;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {

    final HomeRedPacketMapFragment fragment;

    TabSelectListener(HomeRedPacketMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int v) {
        if (v == 0) {
            fragment.modeButton.setVisibility(View.VISIBLE);
            fragment.mode = 0;
            fragment.fetchRedPackets(fragment.latitude + "", fragment.longitude + "");

        }
        // Indexes other than 0 and 1 change nothing, and reselecting a tab does nothing either.
        if (v == 1) {
            fragment.modeButton.setVisibility(View.GONE);
            fragment.mode = 1;
            fragment.fetchShops(fragment.latitude + "", fragment.longitude + "");
        }
    }

    @Override
    public void onTabReselect(int v) {

    }
}
