/*
 * Handles the requestWithdrawal reply started by WithdrawActivity.submitWithdrawToAccount. It
 * shows loading on subscribe and hides progress on completion. On a result it clears the amount
 * field and opens RequestResultActivity with status 3, the returned money, 0 and the current
 * account label.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserWithdrawalBean;
import io.cxc.user.ui.common.activity.RequestResultActivity;
import io.reactivex.disposables.Disposable;

class WithdrawSubmitFallbackObserver extends BaseObserver<UserWithdrawalBean> {

    private final WithdrawActivity activity;

    WithdrawSubmitFallbackObserver(WithdrawActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(UserWithdrawalBean userWithdrawalBean) {
        this.activity.amountInput.setText("");
        RequestResultActivity.startWithStatus(this.activity, 3, userWithdrawalBean.getData().getMoney(), 0, this.activity.accountText.getText().toString());
    }

    @Override
    public void onComplete() {
        this.activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.activity.showLoading();
    }
}
