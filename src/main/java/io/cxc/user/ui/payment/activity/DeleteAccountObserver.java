/*
 * Handles the reply to an account-deletion request for WithdrawAccountActivity. It shows the
 * activity's loading state when the request starts. On success it hides progress, shows a success
 * modal and reloads the account list.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

class DeleteAccountObserver extends BaseObserver<BaseResultBean> {
    final WithdrawAccountActivity activity;

    DeleteAccountObserver(WithdrawAccountActivity activity, IBaseView mView) {
        super(mView);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean result) {
        activity.hideProgress();
        activity.showModal(2, "删除成功");
        activity.loadAccounts();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onComplete() {
    }
}
