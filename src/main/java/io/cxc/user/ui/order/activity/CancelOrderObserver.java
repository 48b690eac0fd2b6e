/*
 * Handles the reply to an order cancel request from the detail screen. Subscribing shows a waiting
 * indicator, a result reloads the order detail, and completion hides the indicator.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class CancelOrderObserver extends BaseObserver<BaseResultBean> {
    final OrderDetailActivity orderDetailActivity;

    CancelOrderObserver(OrderDetailActivity orderDetailActivity, IBaseView baseView) {
        super(baseView);
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onNext(BaseResultBean baseResultBean) {
        // Any reply that reaches onNext reloads the whole order rather than editing the screen in
        // place. The result body itself is never read.
        orderDetailActivity.loadOrderDetail();
    }

    @Override
    public void onComplete() {
        orderDetailActivity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        orderDetailActivity.showProgress(R.string.progress_waiting);
    }
}
