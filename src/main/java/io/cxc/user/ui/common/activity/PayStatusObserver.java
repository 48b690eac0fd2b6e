/*
 * Acts on a confirmed payment status, and picks the next step by the screen's payType. A payType
 * of 2 saves the shown total and opens the result screen. A payType of 3 refreshes order details
 * and shows a paid dialog, and any other value shows a published dialog. Each dialog gets a
 * listener that finishes the screen when it is dismissed.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.MainHomeUpDataEvent;
import io.cxc.user.entity.event.OrderDetailRefreshEvent;
import io.cxc.user.entity.event.VipPaySuccessEvent;
import io.cxc.user.entity.responsebean.UserPayStatusBean;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class PayStatusObserver extends BaseObserver<UserPayStatusBean> {
    final CommonPayActivity activity;

    PayStatusObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(UserPayStatusBean userPayStatusBean) {
        if (activity.payType == 2) {
            // The result screen shows what was paid.
            SpUtils.put(activity, "STORE_PAY_MONEY", activity.tvTotal.getText().toString());
            // The value 2 is passed on to the result screen, which decides what it selects.
            RequestResultActivity.start(activity, 2);
            activity.finish();
        } else if (activity.payType == 3) {
            EventBus.getDefault().post(new OrderDetailRefreshEvent());
            // The observer itself goes to the listener, which reaches the screen through the
            // observer's activity field.
            activity.showModal(2, "支付成功", new PaySuccessDismissListener(this));
        } else {
            activity.showModal(2, "发布成功", new PublishSuccessDismissListener(this));
        }
        // These events go out for every payType; the modals close the screen when they go.
        EventBus.getDefault().post(new MainHomeUpDataEvent());
        EventBus.getDefault().post(new VipPaySuccessEvent());
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress("正在查询支付状态...");
    }
}
