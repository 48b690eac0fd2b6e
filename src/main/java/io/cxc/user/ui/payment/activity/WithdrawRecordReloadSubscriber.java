/*
 * Handles a reloaded first page of withdrawal records for WithdrawRecordActivity. It shows loading
 * and places the page in the adapter; after replaceData the list holds exactly that page. It then
 * clears the loading flag and ends the refresh animation.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserCashRecordBean;
import io.reactivex.disposables.Disposable;

class WithdrawRecordReloadSubscriber extends BaseObserver<UserCashRecordBean> {
    final WithdrawRecordActivity activity;

    WithdrawRecordReloadSubscriber(WithdrawRecordActivity activity,
                                   IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onNext(UserCashRecordBean result) {
        activity.adapter.addData(result.getData());
        // Setting loading false lets load-more run again after WithdrawRecordMoreSubscriber had
        // marked the end.
        activity.loading = false;
        activity.adapter.replaceData(result.getData());
        activity.refreshView.onFinishFreshAndLoad();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.refreshView.onFinishFreshAndLoad();
    }
}
