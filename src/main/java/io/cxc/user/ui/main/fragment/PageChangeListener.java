package io.cxc.user.ui.main.fragment;

import android.support.v4.view.ViewPager;

import io.cxc.user.entity.responsebean.RedPackBean;

/**
 * Card pager of the map: the card brought to the front highlights its marker, the reverse of
 * MarkerClickListener. In red-packet mode a card whose packet has no avatar marker clears the
 * highlight; in shop mode card i is marker i.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeRedPacketMapFragment fragment;

    PageChangeListener(HomeRedPacketMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (!fragment.adapterReady) {
            return;
        }
        if (fragment.mode == 0) {
            if (position < fragment.overRedPackets.size()) {
                RedPackBean bean = fragment.overRedPackets.get(position);
                fragment.selectMarker(fragment.visibleRedPackets.indexOf(bean));
            }
        } else {
            fragment.selectMarker(position);
        }
    }
}
