/*
 * Observer for a request on the red packet info screen whose success opens RequestResultActivity
 * with argument 1. Progress shows on subscribe and hides on completion.
 */
package io.cxc.user.ui.red.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.ui.common.activity.RequestResultActivity;
import io.reactivex.disposables.Disposable;

class ResultNavigateObserver extends BaseObserver<BaseRequestBean> {

    final RedPacketInfoActivity activity;

    ResultNavigateObserver(RedPacketInfoActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseRequestBean value) {
        // The response body is not read; any delivered value triggers the navigation.
        RequestResultActivity.start(activity, 1);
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
