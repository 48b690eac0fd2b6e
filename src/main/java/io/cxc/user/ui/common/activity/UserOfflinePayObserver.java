/*
 * Handles the offline order response whose payload goes to launchWxPayOffline. A wait dialog shows
 * on subscribe and hides on completion. On each result the order number is stored on the activity
 * first.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserOfflineOrderBean;
import io.reactivex.disposables.Disposable;

class UserOfflinePayObserver extends BaseObserver<UserOfflineOrderBean> {
    final CommonPayActivity activity;

    UserOfflinePayObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(UserOfflineOrderBean data) {
        // Both a null response and a null payload are ignored, so orderOsn and the payment launch
        // are left untouched.
        if (null != data) {
            if (data.getData() != null) {
                activity.orderOsn = data.getData().getOrder_osn();
                activity.launchWxPayOffline(data.getData());
            }
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.tips_please_wait);
    }
}
