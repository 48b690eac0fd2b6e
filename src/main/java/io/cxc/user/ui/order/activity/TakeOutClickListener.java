/*
 * Forwards a tap on the order list's takeout control to OrderListActivity.onTakeOutClicked;
 * DebouncingOnClickListener only calls doClick outside its debounce window, so rapid repeated taps
 * collapse.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p> 外卖订单
 */
class TakeOutClickListener extends DebouncingOnClickListener {
    final OrderListActivity_ViewBinding binding;
    final OrderListActivity activity;

    TakeOutClickListener(OrderListActivity_ViewBinding binding, OrderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTakeOutClicked();
    }
}
