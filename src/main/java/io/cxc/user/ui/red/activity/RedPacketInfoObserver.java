/*
 * Observes a request made from the red packet info screen: subscribing shows a progress indicator
 * and completion hides it, while each successful response clears the comment input and reloads the
 * packet info.
 */
package io.cxc.user.ui.red.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class RedPacketInfoObserver extends BaseObserver<BaseRequestBean> {
    final RedPacketInfoActivity infoActivity;

    RedPacketInfoObserver(RedPacketInfoActivity mActivity, IBaseView activity) {
        super(activity);
        infoActivity = mActivity;
    }

    @Override
    public void onNext(BaseRequestBean baseRequestBean) {
        infoActivity.commentInput.setText("");
        infoActivity.loadRedPacketInfo();
    }

    @Override
    public void onComplete() {
        infoActivity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        infoActivity.showProgress(R.string.common_progress);
    }
}
