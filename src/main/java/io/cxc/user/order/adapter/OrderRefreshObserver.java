/*
 * Follows a submit request started from the order list. Progress shows when the request subscribes
 * and hides when a result arrives or the stream completes. A result also posts an
 * OrderListRefreshEvent on the default EventBus.
 */
package io.cxc.user.order.adapter;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.OrderListRefreshEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class OrderRefreshObserver extends BaseObserver<BaseResultBean> {

    final OrderListTakeOutAdapter adapter;
    final BaseActivity activity;

    OrderRefreshObserver(OrderListTakeOutAdapter adapter, IBaseView baseView, BaseActivity activity) {
        super(baseView);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean baseResultBean) {
        // Progress is hidden here as well as in onComplete, so it also goes away when a value
        // arrives without completion.
        activity.hideProgress();
        EventBus.getDefault().post(new OrderListRefreshEvent());
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.showProgress(R.string.common_be_submitting);
    }
}
