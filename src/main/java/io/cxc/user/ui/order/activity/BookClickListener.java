/*
 * Forwards a tap on the order list's in-store control to OrderListActivity.onBookClicked;
 * DebouncingOnClickListener calls doClick only for clicks outside its debounce window, so rapid
 * repeats collapse.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p> 到店事件
 */
class BookClickListener extends DebouncingOnClickListener {
    final OrderListActivity_ViewBinding binding;
    final OrderListActivity activity;

    BookClickListener(OrderListActivity_ViewBinding binding, OrderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBookClicked();
    }
}
