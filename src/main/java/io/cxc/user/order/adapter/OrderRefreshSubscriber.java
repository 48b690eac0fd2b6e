/*
 * Handles the reply of a request on behalf of the booking-order adapter. A progress dialog is
 * shown on subscribe, an OrderListRefreshEvent is posted through the default EventBus for each
 * result so the order list reloads, and the dialog is hidden on completion.
 */
package io.cxc.user.order.adapter;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.event.OrderListRefreshEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class OrderRefreshSubscriber extends BaseObserver<BaseResultBean> {
    final MyBookOrdersAdapter adapter;
    /**
     * The activity owns the progress dialog that this observer shows and hides.
     */
    final BaseActivity activity;

    OrderRefreshSubscriber(MyBookOrdersAdapter adapter, IBaseView view, BaseActivity activity) {
        super(view);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.please_wait);
    }

    @Override
    public void onNext(BaseResultBean baseResultBean) {
        // The result body is not read; any delivered result triggers the refresh.
        EventBus.getDefault().post(new OrderListRefreshEvent());//订单表格刷新
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
