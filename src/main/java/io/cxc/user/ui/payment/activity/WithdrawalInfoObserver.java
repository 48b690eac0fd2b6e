/*
 * Applies a withdrawal-info response to WithdrawActivity. It stores the user status as userLevel
 * along with balance, fee rate, real-name status and fee label, and shows the formatted balance.
 * It sets the zero-fee line only when the fee text is empty. When the account field still shows
 * its placeholder, it selects the first returned account.
 */
package io.cxc.user.ui.payment.activity;

import android.text.TextUtils;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.ocrBean.WithdrawalInfoBean;
import io.cxc.user.entity.responsebean.AccountsBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description: 提现信息
 */
class WithdrawalInfoObserver extends BaseObserver<WithdrawalInfoBean> {
    final WithdrawActivity activity;

    WithdrawalInfoObserver(WithdrawActivity activity, IBaseView mView) {
        super(mView);
        this.activity = activity;
    }

    @Override
    public void onNext(WithdrawalInfoBean result) {
        activity.hideProgress();
        // userLevel is the one field this response sets that the balance response does not.
        activity.userLevel = result.getData().getStatus();
        activity.balance = result.getData().getBalance();
        activity.feeRate = result.getData().getUser_rate();
        activity.authStatus = result.getData().getIs_realname();
        String input = activity.moneyFormat.format(activity.balance);
        activity.feeLabel = result.getData().getRate_withdraw();
        activity.hintText.setText("¥ " + input);
        // Existing fee text is kept so a fee already worked out for an entered amount is not reset
        // to zero.
        if (activity.feeText.getText().toString().isEmpty()) {
            activity.feeText.setText("本次扣除手续费" + activity.feeLabel + "  |  手续费0元");
        }
        List<AccountsBean> data = result.getData().getAccounts();
        if (data != null && !data.isEmpty()) {
            // Spaces are removed before comparing with the placeholder. A chosen account is never
            // replaced, and an empty or null list leaves the selection as it is.
            CharSequence valueToSet = activity.accountText.getText().toString().replace(" ", "");
            if (TextUtils.equals(valueToSet, "选择到账的账户")) {
                activity.selectedAccount = data.get(0);
                activity.updateSelectedAccount();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onComplete() {
        // Hiding progress here as well covers a completion that arrives without a value.
        activity.hideProgress();
    }
}
