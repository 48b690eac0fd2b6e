/*
 * Handles a successful comment post on the booking store details screen. It shows a success modal,
 * empties the input box and reloads the comment list. Progress shows on subscribe and hides on
 * completion.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

class CommentObserver extends BaseObserver<BaseResultBean> {

    final BookingStoreDetailsActivity activity;

    CommentObserver(BookingStoreDetailsActivity activity, IBaseView baseView) {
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
    public void onNext(BaseResultBean data) {
        //评论成功
        activity.showModal(4,"评论成功！");
        activity.etInput.setText("");
        //刷新列表
        activity.hasMore = true;
        activity.loadComments();
    }
}
