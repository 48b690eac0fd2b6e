/*
 * Opens the reservation popup for one shop when that page's enter text is tapped. bindItem creates
 * a new instance on every bind and gives it the shop bean, so the tap uses that shop's mer_id.
 */
package io.cxc.user.ui.main.adapter.map;

import android.content.Context;
import android.view.View;

import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.tool.OnDelayedClickListener;

/**
 * 预订
 */

 class MapShopEnterListener extends OnDelayedClickListener {

    final MapShopViewPagerAdapter adapter;

    final MapShopBean.DataBean shop;

    final Context context;

    MapShopEnterListener(MapShopViewPagerAdapter adapter, Context context, MapShopBean.DataBean shop) {
        this.adapter = adapter;
        this.context = context;
        this.shop = shop;
    }

    @Override
    public void onDelayedClick(View v) {
        adapter.showReservePopup(context,shop.getMer_id());
    }
}
