/*
 * Opens MerchantListAdapter's booking popup for the merchant of the row it was attached to, once
 * OnDelayedClickListener passes the click on.
 */
package io.cxc.user.ui.main.adapter.map;

import android.view.View;

import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.tool.OnDelayedClickListener;

class ShopClickListener extends OnDelayedClickListener {
    final MerchantListAdapter adapter;
    /**
     * Row item captured at bind time; only its merchant id is read.
     */
    final ReservePageBean.DataBean merchant;


    ShopClickListener(MerchantListAdapter adapter, ReservePageBean.DataBean merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }


    @Override
    public void onDelayedClick(View v) {
        adapter.showOrderPopup(adapter.getAdapterContext(), merchant.getMer_id());
    }
}
