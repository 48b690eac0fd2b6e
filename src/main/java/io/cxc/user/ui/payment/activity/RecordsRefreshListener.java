/*
 * Pull gestures on the records SpringView: load-more requests the next page unless an earlier
 * empty page set isLoading, and refresh resets to page 1 with hasMore set so RecordsObserver
 * replaces the list.
 */
package io.cxc.user.ui.payment.activity;

import com.liaoinstan.springview.widget.SpringView;

class RecordsRefreshListener implements SpringView.OnFreshListener {

    final ToMeAccountingRecordsActivity activity;

    RecordsRefreshListener(ToMeAccountingRecordsActivity activity) {
        this.activity = activity;
    }

    /**
     * @Method 上拉加载
     */
    @Override
    public void onLoadmore() {
        if (!activity.isLoading) {
            activity.pageIndex++;
            activity.loadRecords(false);
        } else {
            activity.showToast("没有更多");
            activity.springView.onFinishFreshAndLoad();
        }
    }

    /**
     * @Method 下拉刷新
     */
    @Override
    public void onRefresh() {
        activity.hasMore = true;
        activity.pageIndex = 1;
        // Passes false; the list is replaced because of hasMore, not this argument.
        activity.loadRecords(false);
    }
}
