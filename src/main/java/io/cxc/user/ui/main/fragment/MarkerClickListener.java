/*
 * Handles taps on Baidu map markers by reading the beans stored in the marker's extra-info bundle
 * under RED_PACKET_DATA, USER_DATA and SHOP_DATA, then acting on whichever are present. A red
 * packet toggles a RedPacketDialog that is created lazily and shared through fragment.widget. User
 * and shop markers act only once fragment.adapterReady is set. They scroll fragment.viewPager to
 * the matching item and highlight the marker through selectMarker.
 */
package io.cxc.user.ui.main.fragment;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.entity.responsebean.RedPackBean;
import io.cxc.user.ui.red.activity.RedPacketInfoActivity;
import io.cxc.user.widget.RedPacketDialog;

/**
 * 百度地图Marker点击事件
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final HomeRedPacketMapFragment fragment;

    MarkerClickListener(HomeRedPacketMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A missing key gives null. The three checks below are independent, so a marker carrying
        // several beans runs each matching branch.
        RedPackBean redPackBean = (RedPackBean) marker.getExtraInfo().get("RED_PACKET_DATA");
        RedPackBean userBean = (RedPackBean) marker.getExtraInfo().get("USER_DATA");
        MapShopBean.DataBean dataBean = (MapShopBean.DataBean) marker.getExtraInfo().get("SHOP_DATA");

        if (redPackBean != null) {
            if (fragment.widget == null) {
                // The dialog is built once and kept on the fragment, so later taps only refresh
                // its data and toggle it.
                fragment.widget = new RedPacketDialog(fragment.getActivity());
                fragment.widget.setOnRedPacketClickListener(fragment.onRedPacketClickListener);
            }
            fragment.widget.setPacketData(redPackBean.getRed_id(), redPackBean.getPortrait(), redPackBean.getNickname(), redPackBean.getRed_introduce(), marker, redPackBean.getRed_osn(), redPackBean.getUser_id());
            // 未显示则显示，已显示则关闭
            if (!fragment.widget.isShowing()) {
                fragment.widget.show();
            } else {
                fragment.widget.dismiss();
            }
        }


        // 点击用户
        if (userBean != null && fragment.adapterReady) {
            if (fragment.overRedPackets.contains(userBean)) {
                // The position in overRedPackets is the pager page, while the position in
                // visibleRedPackets is the marker index, and the two may differ.
                int index = fragment.overRedPackets.indexOf(userBean);
                fragment.viewPager.setCurrentItem(index, true);
                fragment.dismissView.setVisibility(View.VISIBLE);
                if (fragment.visibleRedPackets.contains(userBean)) {
                    int marker_index = fragment.visibleRedPackets.indexOf(userBean);
                    fragment.selectMarker(marker_index);
                }
            } else {
                // A user bean that has no pager page opens its detail screen instead.
                RedPacketInfoActivity.start2(fragment.getActivity(), userBean.getRed_id(), userBean.getRed_osn(), true);
            }
        }
        //点击商家
        if (dataBean != null && fragment.adapterReady) {
            // The same shops index serves as both the pager page and the marker index. A bean not
            // in shops gives -1.
            int index = fragment.shops.indexOf(dataBean);
            fragment.viewPager.setCurrentItem(index, true);
            fragment.dismissView.setVisibility(View.VISIBLE);
            fragment.selectMarker(index);
        }

        return false;
    }
}
