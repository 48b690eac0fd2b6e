/*
 * Handles the reply to a comment submission: a progress dialog covers the request, and success
 * posts a refresh event, shows a success toast and closes the comment screen.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.RequestSucceedBean;
import io.cxc.user.entity.event.RefreshCommentsEvent;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

/**
     * 评论提交订阅者
     */
class SendCommentSubscriber extends BaseObserver<RequestSucceedBean> {
    final SendCommentActivity activity;

    SendCommentSubscriber(SendCommentActivity activity, IBaseView mView) {
        super(mView);
        this.activity = activity;
    }



    @Override
    public void onNext(RequestSucceedBean data) {
        // Goes out on the default EventBus with the REFRESH_COMMENT tag, before finish closes this
        // screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshCommentsEvent("REFRESH_COMMENT"));
        activity.showToast("评论成功");
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
