/*
 * Receives one page of the user's orders for OrderListActivity and appends it to the list adapter.
 * Progress is shown on subscription and hidden on completion. Each onNext ends the SpringView
 * refresh or load-more animation. A null or empty page sets the activity's noMoreData flag and
 * shows a "no more" toast without touching the adapter.
 */
package io.cxc.user.ui.order.activity;

import android.widget.Toast;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p>describe：订单列表订阅者<p>
 */
class OrderListSubscriber extends BaseObserver<UserMyOrderBean> {
    final OrderListActivity activity;

    OrderListSubscriber(OrderListActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    /**
     * onComplete hides the progress shown in onSubscribe and calls springView.onFinishFreshAndLoad() again after
     * onNext has already called it.
     */
    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(UserMyOrderBean userMyOrderBean) {
        List<UserMyOrderBean.DataBean> data = userMyOrderBean.getData();
        // A page returning null and one returning [] take the same path here.
        if (data == null || data.isEmpty()) {
            //没有数据了
            activity.noMoreData = true;
            Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
            activity.springView.onFinishFreshAndLoad();
        } else {
            // BaseQuickAdapter.addData appends to the existing items rather than replacing them,
            // so orders from earlier pages stay in the list.
            activity.userAdapter.addData(data);
            activity.springView.onFinishFreshAndLoad();
        }
    }
}
