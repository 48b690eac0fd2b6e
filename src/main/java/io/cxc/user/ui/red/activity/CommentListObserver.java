package io.cxc.user.ui.red.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.CmsPagingBean;
import io.cxc.user.entity.responsebean.CmtRedBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Receives a page of comments for the red packet screen and either replaces or appends the list,
 * depending on the activity's firstPage flag.
 */
class CommentListObserver extends BaseObserver<CmsPagingBean> {

    final RedPacketInfoActivity activity;

    CommentListObserver(RedPacketInfoActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(CmsPagingBean value) {
        List<CmtRedBean> cmts = value.getData();
        // A set firstPage means a fresh first page, so the list is replaced and both flags are
        // cleared.
        if (activity.firstPage) {
            activity.firstPage = false;
            activity.noMore = false;
            activity.commentAdapter.replaceData(cmts);
            activity.springView.onFinishFreshAndLoad();
        } else {
            // A null or empty page sets noMore and shows a no-more toast.
            if (cmts != null && !cmts.isEmpty()) {
                activity.commentAdapter.addData(cmts);
                activity.springView.onFinishFreshAndLoad();
            } else {
                activity.noMore = true;
                activity.showToast("没有更多");
                activity.springView.onFinishFreshAndLoad();
            }
        }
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
