/*
 * Completes a take-out order submission from the submit order screen. On a result it posts a
 * TakeOutEvent on the default EventBus, opens the common payment screen with the returned order
 * bean and finishes the submit screen. Progress shows on subscribe and hides on completion.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.PlaceOnOrderBean;
import io.cxc.user.entity.event.TakeOutEvent;
import io.cxc.user.ui.common.activity.CommonPayActivity;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class PlaceOrderObserver extends BaseObserver<PlaceOnOrderBean> {

    final SubmitOrderActivity activity;

    PlaceOrderObserver(SubmitOrderActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(PlaceOnOrderBean data) {
        //跳转到订单支付页
        EventBus.getDefault().post(new TakeOutEvent("TAKE_OUT_ORDER"));
        CommonPayActivity.startWithOrderBean(activity,data,3);
        // finish is called after the payment screen is started, so backing out of payment does not
        // return to this submit screen.
        activity.finish();
    }
}
