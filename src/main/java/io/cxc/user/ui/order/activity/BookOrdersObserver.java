/*
 * Handles a first-page booking orders response for OrderListActivity. It replaces every row of
 * bookAdapter with the returned list and clears noMoreData so paging can start over. Progress and
 * SpringView handling match BookOrdersLoadMoreObserver; the only difference is replacing the rows
 * instead of appending them.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class BookOrdersObserver extends BaseObserver<MyBookOrdersBean> {
    final OrderListActivity activity;

    BookOrdersObserver(OrderListActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(MyBookOrdersBean myBookOrdersBean) {
        // Cleared before the data is applied, so a list that reached its end through load-more can
        // be paged again after a refresh.
        activity.noMoreData = false;
        List<MyBookOrdersBean.DataBean> data = myBookOrdersBean.getData();
        // replaceData discards the rows from all earlier pages; the list is passed on exactly as
        // the response returned it, without a null check.
        activity.bookAdapter.replaceData(data);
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
