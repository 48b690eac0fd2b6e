/*
 * Paging for WithdrawRecordActivity. Refresh resets pageNum to 1 and reloads by recordType: 1
 * calls loadWelfareRecords, 2 calls loadRecords. Load-more advances pageNum and calls
 * loadMoreRecords unless the loading flag marks the end.
 */
package io.cxc.user.ui.payment.activity;

import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;

class WithdrawRecordRefreshListener implements SpringView.OnFreshListener {
    final WithdrawRecordActivity activity;

    WithdrawRecordRefreshListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        if (activity.recordType == 1) {
            activity.loadWelfareRecords();
        } else if (activity.recordType == 2) {
            activity.loadRecords();
        }
    }

    @Override
    public void onLoadmore() {
        // loading is set true by WithdrawRecordMoreSubscriber on an empty page, so here it means
        // no more pages. The footer is then closed without a request.
        if (!activity.loading) {
            activity.pageNum++;
            activity.loadMoreRecords();
        } else {
            Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
            activity.refreshView.onFinishFreshAndLoad();
        }
    }
}
