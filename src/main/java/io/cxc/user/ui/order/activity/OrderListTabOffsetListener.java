package io.cxc.user.ui.order.activity;

import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Reloads the order list on a tab change, like the plain tab listener, but sets orderType to the
 * tab index plus one. A selectedTab of -1, or the same tab again, only records the index.
 */
class OrderListTabOffsetListener implements QMUITabSegment.OnTabSelectedListener {
    final OrderListActivity orderListActivity;

    OrderListTabOffsetListener(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    @Override
    public void onTabReselected(int i) {
        orderListActivity.tabSegment.hideSignCountView(i);
    }

    @Override
    public void onTabSelected(int i) {
        if (orderListActivity.selectedTab != -1 && orderListActivity.selectedTab != i) {
            orderListActivity.selectedTab = i;
            // Example: tapping tab 2 sets orderType to 3, and tab 0 asks for type 1.
            orderListActivity.orderType = i + 1;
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
