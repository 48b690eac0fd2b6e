/*
 * Reloads the order list when a different tab is chosen, using the tab index itself as orderType.
 * A selectedTab of -1, or choosing the tab already recorded, only stores the index without
 * reloading.
 */
package io.cxc.user.ui.order.activity;

import com.qmuiteam.qmui.widget.QMUITabSegment;

class OrderListTabListener implements QMUITabSegment.OnTabSelectedListener {
    final OrderListActivity orderListActivity;

    OrderListTabListener(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    @Override
    public void onTabReselected(int i) {
        // Reselecting a tab only hides its count badge.
        orderListActivity.tabSegment.hideSignCountView(i);
    }

    @Override
    public void onTabSelected(int i) {
        // Example: with selectedTab 0, tapping tab 2 sets selectedTab and orderType to 2, restarts
        // paging at 1, refreshes the list and hides that tab's badge.
        if (orderListActivity.selectedTab != -1 && orderListActivity.selectedTab != i) {
            orderListActivity.selectedTab = i;
            orderListActivity.orderType = i;
            orderListActivity.pageNo = 1;
            orderListActivity.refreshData();
            orderListActivity.tabSegment.hideSignCountView(i);
        } else {
            orderListActivity.selectedTab = i;
        }
    }

    @Override
    public void onDoubleTap(int i) {

    }

    @Override
    public void onTabUnselected(int i) {

    }
}
