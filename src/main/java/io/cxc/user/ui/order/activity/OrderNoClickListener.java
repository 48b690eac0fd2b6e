/*
 * Opens the shop for the current order by reading the order held by the observer's
 * OrderDetailActivity at click time and passing its osn to goToShop.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

/**
 * <p>describe：订单编号点击监听<p>
 */
class OrderNoClickListener implements View.OnClickListener {
    final OrderDetailObserver holder;

    OrderNoClickListener(OrderDetailObserver holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OrderDetailActivity activity = holder.activity;
        activity.goToShop(activity.order.getOsn());
    }
}
