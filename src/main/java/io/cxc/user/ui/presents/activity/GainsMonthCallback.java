/*
 * Fills FriendWelfareActivity's three monthly figures (declared amount, income and valid income)
 * from one FriendGainsBean response, and shows progress while the request runs.
 */
package io.cxc.user.ui.presents.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.AmountUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.ocrBean.FriendGainsBean;
import io.reactivex.disposables.Disposable;

class GainsMonthCallback extends BaseObserver<FriendGainsBean> {
    final FriendWelfareActivity activity;

    GainsMonthCallback(FriendWelfareActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(FriendGainsBean friendGainsBean) {
        // Each amount goes through AmountUtils.formatAmount, and the empty-string concatenation
        // turns the result into a String before setText.
        activity.amountDeclaredOfMonth.setText(AmountUtils.formatAmount(friendGainsBean.getData().getMoney_sum()) + "");
        activity.incomeOfMonth.setText(AmountUtils.formatAmount(friendGainsBean.getData().getMoney_gains()) + "");
        activity.validIncome.setText(AmountUtils.formatAmount(friendGainsBean.getData().getEffective_money_gains()) + "");
    }

    @Override
    public void onComplete() {
        // Progress is hidden here on completion; onError is left to BaseObserver.
        activity.hideProgress();
    }
}
