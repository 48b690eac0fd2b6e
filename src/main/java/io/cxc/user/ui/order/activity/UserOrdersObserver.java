/*
 * Handles a first-page take-out order response for OrderListActivity by replacing userAdapter's
 * rows with the returned list and clearing noMoreData. Progress and SpringView handling are the
 * same as in BookOrdersObserver. Follow-up take-out pages go to OrderListSubscriber instead.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class UserOrdersObserver extends BaseObserver<UserMyOrderBean> {
    final OrderListActivity activity;

    UserOrdersObserver(OrderListActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(UserMyOrderBean userMyOrderBean) {
        // Cleared so that a reset take-out list is not treated as exhausted.
        activity.noMoreData = false;
        List<UserMyOrderBean.DataBean> data = userMyOrderBean.getData();
        // replaceData drops the rows from all earlier pages, including those added by load-more.
        activity.userAdapter.replaceData(data);
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

}
