/*
 * Handles the reply to a repeat-order request from the order detail screen. Subscribing shows a
 * waiting indicator, a result opens the merchant take-out page, and completion hides the
 * indicator.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.AnotherOrderBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.reactivex.disposables.Disposable;

class ShopJumpObserver extends BaseObserver<AnotherOrderBean> {
    final OrderDetailActivity orderDetailActivity;

    ShopJumpObserver(OrderDetailActivity orderDetailActivity, IBaseView baseView) {
        super(baseView);
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onNext(AnotherOrderBean anotherOrderBean) {
        // The merchant id comes from the reply's data section, not from the order shown on screen.
        MerchantTakeOutDetailActivity.launch(orderDetailActivity,
                anotherOrderBean.getData().getMer_id());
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
