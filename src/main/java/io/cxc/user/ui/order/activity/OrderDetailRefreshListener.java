package io.cxc.user.ui.order.activity;

import com.liaoinstan.springview.widget.SpringView;

/**
 * <p>describe：订单刷新监听<p>
 */
class OrderDetailRefreshListener implements SpringView.OnFreshListener {
    final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each pull reloads the full order detail. The onLoadmore() callback below does nothing.
     */
    @Override
    public void onRefresh() {
        activity.loadOrderDetail();
    }

    @Override
    public void onLoadmore() {

    }
}
