/*
 * Handles the response to a follow-up page request for booking orders in OrderListActivity. A
 * non-empty page is appended to the activity's bookAdapter. A null or empty page sets the
 * activity's noMoreData flag and shows a short toast. The observer writes straight into
 * package-visible fields of the activity it was given. It shows progress on subscribe, hides it on
 * completion, and ends the SpringView's refresh/load state in both onNext and onComplete.
 */
package io.cxc.user.ui.order.activity;

import android.widget.Toast;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class BookOrdersLoadMoreObserver extends BaseObserver<MyBookOrdersBean> {
    final OrderListActivity activity;

    BookOrdersLoadMoreObserver(OrderListActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(MyBookOrdersBean myBookOrdersBean) {
        List<MyBookOrdersBean.DataBean> data = myBookOrdersBean.getData();
        // Null and empty are handled the same way: either one counts as the end of the list.
        if (data == null || data.isEmpty()) {
            // BookOrdersObserver clears this flag again on the next first-page load, so paging can
            // resume after a refresh.
            activity.noMoreData = true;
            Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
            activity.springView.onFinishFreshAndLoad();
        } else {
            // addData keeps the rows already in the adapter and adds these after them, unlike the
            // replaceData used for a first page.
            activity.bookAdapter.addData(data);
            activity.springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onComplete() {
        // onFinishFreshAndLoad runs again here after onNext, so the header and footer are also
        // ended at completion.
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

}
