/*
 * Forwards a tap on the order list's back control to OrderListActivity.onLlBackClicked through
 * DebouncingOnClickListener, so doClick runs only when a click is not swallowed by its debounce
 * window.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p> 返回键 点击事件
 */
class BackClickListener extends DebouncingOnClickListener {
    final OrderListActivity_ViewBinding binding;
    final OrderListActivity activity;

    BackClickListener(OrderListActivity_ViewBinding binding, OrderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // A burst of rapid taps leads to one call here.
        activity.onLlBackClicked();
    }
}
