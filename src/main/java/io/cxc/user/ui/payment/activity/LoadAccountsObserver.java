/*
 * Handles the cash-account list reply for WithdrawActivity. It shows the activity's loading state
 * on subscribe and hides progress on completion. On a result it fills the account picker with the
 * returned accounts plus a trailing AccountsBean(-1) entry, sets a hint whose text and colour
 * depend on whether any real account came back, and opens the dialog.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.AccountsBean;
import io.cxc.user.entity.responsebean.UserCashAccountBean;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class LoadAccountsObserver extends BaseObserver<UserCashAccountBean> {

    private final WithdrawActivity activity;

    LoadAccountsObserver(WithdrawActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(UserCashAccountBean userCashAccountBean) {
        List<AccountsBean> accountBeans = userCashAccountBean.getData();
        if (accountBeans == null) {
            accountBeans = new ArrayList<>();
        }
        // The -1 entry is appended after the real accounts, matching the one initAccountDialog
        // seeds. A size of 1 therefore means the server returned no accounts, while two real
        // accounts give a size of 3.
        accountBeans.add(new AccountsBean(-1));
        if (userCashAccountBean == null || accountBeans == null || accountBeans.size() == 1) {
            this.activity.accountHintText.setText("您还没有支付账户，请先添加账户");
            this.activity.accountHintText.setTextColor(this.activity.getResources().getColor(2131034236));
        } else {
            this.activity.accountHintText.setText("请检查姓名和账号是否正确");
            this.activity.accountHintText.setTextColor(this.activity.getResources().getColor(2131034218));
        }
        this.activity.accountAdapter.replaceData(accountBeans);
        this.activity.accountDialog.show();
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
