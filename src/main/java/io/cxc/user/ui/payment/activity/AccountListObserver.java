/*
 * Feeds the withdrawal account query result into the account list adapter of
 * WithdrawAccountActivity, showing a progress indicator from subscription until completion.
 */
package io.cxc.user.ui.payment.activity;

import android.content.Context;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.QueryAlipayBean;
import io.cxc.user.date.AppUtils;
import io.reactivex.disposables.Disposable;

class AccountListObserver extends BaseObserver<QueryAlipayBean> {

    final WithdrawAccountActivity activity;

    AccountListObserver(WithdrawAccountActivity activity, IBaseView IBaseView) {
        super(IBaseView);
        this.activity = activity;
    }

    @Override
    public void onNext(QueryAlipayBean queryAlipayBean) {
        // Sets the hint view that the adapter displays when the returned account list is empty,
        // telling the user to add an account from the top-right corner.
        activity.adapter.setEmptyView(AppUtils.createTipView(
                (Context) activity, "未添加提现账户，点击右上角添加~"));
        activity.adapter.setNewData(queryAlipayBean.getData());
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress("查询中...");
    }
}
