/*
 * Observes the comment submission request for OrderCommentActivity. Progress is shown on
 * subscription and hidden on completion. A successful response posts an OrderDetailRefreshEvent on
 * the default EventBus, shows a success toast and closes the comment screen.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.entity.event.OrderDetailRefreshEvent;
import io.reactivex.disposables.Disposable;

/**
 * <p>describe：评论订阅者<p>
 */
class CommentSubscriber extends BaseObserver<BaseRequestBean> {
    final OrderCommentActivity activity;

    CommentSubscriber(OrderCommentActivity activity, IBaseView baseView) {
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
    public void onNext(BaseRequestBean baseRequestBean) {
        //通知刷新详情
        org.greenrobot.eventbus.EventBus.getDefault().post((new OrderDetailRefreshEvent()));
        activity.showToast("评论成功");
        // The event is posted and the toast shown before finish() closes the activity.
        activity.finish();
    }
}
