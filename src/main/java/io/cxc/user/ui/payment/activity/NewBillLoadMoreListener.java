/*
 * Runs when the adapter asks for more rows: sets isLoading so NewBillObserver appends, moves page
 * forward by one, then calls loadBills.
 */
package io.cxc.user.ui.payment.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class NewBillLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final NewBillActivity activity;

    NewBillLoadMoreListener(NewBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.isLoading = true;
        activity.page++;
        activity.loadBills();
    }
}
