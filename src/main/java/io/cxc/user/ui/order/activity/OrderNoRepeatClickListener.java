/*
 * On click, reads the OrderDetailActivity's current order through the observer and calls goToShop
 * with its osn, so the value used is whatever is held at tap time.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

/**
 * <p>describe：订单编号点击监听<p>
 */
class OrderNoRepeatClickListener implements View.OnClickListener {
    final OrderDetailObserver holder;

    OrderNoRepeatClickListener(OrderDetailObserver holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OrderDetailActivity activity = holder.activity;
        activity.goToShop(activity.order.getOsn());
    }
}
