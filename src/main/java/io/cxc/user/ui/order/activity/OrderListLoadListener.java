/*
 * Drives pull-to-refresh and load-more on the order list. It adjusts OrderListActivity's page
 * number and then asks the activity to fetch. A refresh restarts at page 1, and load-more advances
 * one page unless noMoreData is set.
 */
package io.cxc.user.ui.order.activity;

import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;

class OrderListLoadListener implements SpringView.OnFreshListener {
    final OrderListActivity orderListActivity;

    OrderListLoadListener(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    // Load-more callback
    @Override
    public void onLoadmore() {
        // When noMoreData is set, pageNo is left unchanged, a short notice is shown and the spring
        // view is told to finish its load.
        if (!orderListActivity.noMoreData) {
            orderListActivity.pageNo++;
            orderListActivity.loadMore();
        } else {
            Toast.makeText(orderListActivity, "没有更多", Toast.LENGTH_SHORT).show();
            orderListActivity.springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onRefresh() {
        orderListActivity.pageNo = 1;
        orderListActivity.refreshData();
    }
}
