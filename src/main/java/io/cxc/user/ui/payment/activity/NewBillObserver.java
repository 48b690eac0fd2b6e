/*
 * Applies a bill response to NewBillActivity: income and balance are stored and shown, and the
 * page lands in bills. isLoading, set by NewBillLoadMoreListener, picks append or replace and
 * drives the load-more footer.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.NewBillBean;
import io.reactivex.disposables.Disposable;

class NewBillObserver extends BaseObserver<NewBillBean> {

    final NewBillActivity activity;

    NewBillObserver(NewBillActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(NewBillBean baseBean) {
        activity.income = baseBean.getData().getEarnings().getProfit();
        activity.balance = baseBean.getData().getEarnings().getResidual();
        activity.earnings.setText("￥" + activity.income);
        activity.earningsBalance.setText("当前可提现收益余额:" + activity.balance);
        activity.bills = baseBean.getData().getConsumeBill();

        if (activity.isLoading) {
            // An empty or null page while paging calls loadMoreEnd so the adapter stops requesting
            // pages.
            if (activity.bills == null || activity.bills.isEmpty()) {
                //无更多
                activity.adapter.loadMoreEnd();
            } else {
                activity.adapter.addData(activity.bills);
                activity.adapter.loadMoreComplete();
            }
        } else {
            activity.adapter.replaceData(activity.bills);
            activity.adapter.loadMoreComplete();
        }
        // Cleared on every response so the next non-paging load replaces rows.
        activity.isLoading = false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A failed page load marks load-more as failed and clears isLoading.
        if (activity.isLoading) {
            activity.adapter.loadMoreFail();
            // Undoes the increment from NewBillLoadMoreListener so a retry asks for the same page:
            // page 3 fails, page drops to 2, the next load-more bumps it back to 3.
            activity.page--;
            activity.isLoading = false;
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }
}
