/*
 * Applies one page of booking-store comments to the details screen's adapter. It shares the
 * activity's hasMore flag and pageNo counter with the code that issues the request. Progress shows
 * on subscribe and hides on completion.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BookingStoreCommentBean;
import io.reactivex.disposables.Disposable;

class CommentListObserver extends BaseObserver<BookingStoreCommentBean> {

    final BookingStoreDetailsActivity activity;

    CommentListObserver(BookingStoreDetailsActivity activity, IBaseView baseView) {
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
    public void onNext(BookingStoreCommentBean data) {
        // An empty page ends load-more and leaves pageNo unchanged. A non-empty page advances
        // pageNo by one.
        if (data.getData().size()==0) {
            activity.adapter.loadMoreEnd();
        } else {
            // When hasMore is true, as CommentObserver sets it before reloading, this page
            // replaces the list instead of being appended. The flag is then cleared so later pages
            // append.
            if (activity.hasMore) {
                activity.hasMore = false;
                activity.adapter.replaceData(data.getData());
            } else {
                activity.adapter.addData(data.getData());
            }
            activity.pageNo++;
            activity.adapter.loadMoreComplete();
        }
    }
}
