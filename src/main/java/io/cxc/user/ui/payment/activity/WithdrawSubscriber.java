/*
 * Observes a request returning BaseRequestBean: subscribing shows the activity's loading state and
 * completion hides its progress. The response value is ignored, and errors go to BaseObserver's
 * inherited handling.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class WithdrawSubscriber extends BaseObserver<BaseRequestBean> {
    final WithdrawActivity activity;

    WithdrawSubscriber(WithdrawActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onNext(BaseRequestBean bean) {

    }
}
